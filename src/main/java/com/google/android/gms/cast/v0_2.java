/*
 * Operation whose y step calls m on k_2.y(manager), passing the result holder, the volume and the
 * customData stored at construction.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import r7.p_2;

final class v0_2 extends b1_2 {
    final JSONObject v;
    final double u;
    final k_2 w;

    v0_2(k_2 manager, u7.f_2 googleApiClient, double volume, JSONObject customData) {
        super(manager, googleApiClient);
        this.w = manager;
        this.u = volume;
        this.v = customData;
    }

    @Override
    protected final void y(r7.p0_2 castServiceClient) throws p_2 {
        k_2.y(this.w).m(z(), this.u, this.v);
    }
}
