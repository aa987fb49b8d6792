/*
 * Runnable that calls onApplicationDisconnected with the stored status code on whatever d0_2.N
 * returns for the dispatcher's a.
 */
package com.google.android.gms.cast;

public final class v_2 implements Runnable {
    public final c0_2 a;
    public final int b;

    public v_2(c0_2 dispatcher, int statusCode) {

        this.a = dispatcher;
        this.b = statusCode;
    }

    @Override
    public final void run() {
        c0_2 dispatcher = this.a;
        int statusCode = this.b;
        d0_2.N(dispatcher.a).onApplicationDisconnected(statusCode);
    }
}
