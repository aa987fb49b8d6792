// Stand-in for the cast media request's failed result (play-services-cast, not served).
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

final class a1_2 implements k_2.a_2 {
    private final Status status;

    a1_2(b1_2 request, Status status) {
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }
}
