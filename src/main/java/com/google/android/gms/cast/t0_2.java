package com.google.android.gms.cast;

import org.json.JSONObject;

import r7.p_2;

final class t0_2 extends b1_2 {
    final JSONObject u;
    final k_2 v;

    t0_2(k_2 manager, u7.f_2 googleApiClient, JSONObject customData) {
        super(manager, googleApiClient);
        this.v = manager;
        this.u = customData;
    }

    @Override
    protected final void y(r7.p0_2 castServiceClient) throws p_2 {
        // Sends only the custom data on the channel.
        k_2.y(this.v).O(z(), this.u);
    }
}
