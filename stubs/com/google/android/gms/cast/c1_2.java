// Stand-in for the cast media request's completed result (play-services-cast, not served): the
// status and the reply's JSON.
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

final class c1_2 implements k_2.a_2 {
    private final Status status;
    final JSONObject customData;

    c1_2(Status status, JSONObject customData) {
        this.status = status;
        this.customData = customData;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
