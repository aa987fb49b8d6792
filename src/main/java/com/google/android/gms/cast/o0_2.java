/*
 * Same as n0_2 except for the fifth argument to i: y calls i on k_2.y(manager) with the result
 * holder, 0, -1L, null, 1, false, null and the stored JSON.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import r7.p_2;

final class o0_2 extends b1_2 {
    final JSONObject u;
    final k_2 v;

    o0_2(k_2 manager, u7.f_2 googleApiClient, JSONObject requestData) {
        super(manager, googleApiClient);
        this.v = manager;
        this.u = requestData;
    }

    @Override
    protected final void y(r7.p0_2 castServiceClient) throws p_2 {
        r7.r_2 channel = k_2.y(this.v);
        channel.i(z(), 0, -1L, null, 1, false, null, this.u);
    }
}
