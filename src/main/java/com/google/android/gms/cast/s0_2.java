/*
 * Operation whose y step calls n on k_2.y(manager), passing the result holder z() and the JSON
 * stored at construction.
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

import r7.p_2;

final class s0_2 extends b1_2 {
    final JSONObject u;
    final k_2 v;

    s0_2(k_2 manager, u7.f_2 googleApiClient, JSONObject requestData) {
        super(manager, googleApiClient);
        this.v = manager;
        this.u = requestData;
    }

    @Override
    protected final void y(r7.p0_2 castServiceClient) throws p_2 {
        k_2.y(this.v).n(z(), this.u);
    }
}
