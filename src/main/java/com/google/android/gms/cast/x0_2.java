package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

/**
 * Result callback that reports the status to the channel only on failure.
 */
final class x0_2 implements u7.k_2 {
    final y0_2 b;
    private final long a;

    x0_2(y0_2 requestBridge, long sessionId) {
        this.b = requestBridge;
        this.a = sessionId;
    }

    @Override
    public final void onResult(u7.j_2 result) {
        Status status = (Status) result;
        // When M() is false, the stored session id and status code p() are passed to the channel.
        if (!status.M()) {
            k_2.y(this.b.c).v(this.a, status.p());
        }
    }
}
