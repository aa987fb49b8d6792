package com.google.android.gms.cast;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

/**
 * Result callback that reports the status to the channel only on failure.
 */
final class x0_2 implements ResultCallback {
    final y0_2 b;
    private final long a;

    x0_2(y0_2 requestBridge, long sessionId) {
        this.b = requestBridge;
        this.a = sessionId;
    }

    @Override
    public final void onResult(Result result) {
        Status status = (Status) result;
        // When isSuccess() is false, the stored session id and status code are passed to the channel.
        if (!status.isSuccess()) {
            k_2.y(this.b.c).v(this.a, status.getStatusCode());
        }
    }
}
