/*
 * Operation whose y step builds an i_2 request through its builder, setting c to the position, d
 * to the resume state and b to the custom data. It then passes that request with the result holder
 * to k on k_2.y(manager), and unlike q0_2 it takes no lock.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import r7.p_2;
import r7.r_2;

final class u0_2 extends b1_2 {
    final JSONObject w;
    final int v;
    final long u;
    final k_2 x;

    u0_2(k_2 manager, u7.f_2 googleApiClient, long position, int resumeState, JSONObject customData) {
        super(manager, googleApiClient);
        this.x = manager;
        this.u = position;
        this.v = resumeState;
        this.w = customData;
    }

    @Override
    protected final void y(r7.p0_2 castServiceClient) throws p_2 {
        r_2 channel = k_2.y(this.x);
        r7.t_2 resultHolder = z();
        i_2.a_2 builder = new i_2.a_2();
        builder.c(this.u);
        builder.d(this.v);
        builder.b(this.w);
        channel.k(resultHolder, builder.a());
    }
}
