/*
 * Sends namespaced messages through a client supplied by b and issues request ids from a counter;
 * b must be called before a, or a has no client.
 */
package com.google.android.gms.cast;

final class y0_2 implements r7.s_2 {
    final k_2 c;
    private long b;
    private u7.f_2 a;

    public y0_2(k_2 owner) {
        this.c = owner;
        this.b = 0L;
    }

    @Override
    public final void a(String namespace, String message, long requestId, String sessionId) {
        u7.f_2 client = this.a;
        // With no client set yet, the message is never sent and the caller gets an
        // IllegalStateException.
        if (client == null) {
            throw new IllegalStateException("No GoogleApiClient available");
        }
        // The request id goes into the x0_2 completion callback so the result can be matched to
        // this request.
        c_2.b.k(client, namespace, message).d(new x0_2(this, requestId));
    }

    public final void b(u7.f_2 client) {
        this.a = client;
    }

    @Override
    public final long zza() {
        // Pre-increment from 0, so the first id is 1, then 2, 3 and so on.
        return ++b;
    }
}
