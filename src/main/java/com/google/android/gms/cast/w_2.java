/*
 * Runnable that branches on the stored status code. Code 0 calls D with 2, Z and Y with true, and
 * then a() on each listener; any other code calls D with 1, then b(code) on each listener, then s.
 */
package com.google.android.gms.cast;

import java.util.List;

public final class w_2 implements Runnable {
    public final c0_2 a;
    public final int b;

    public w_2(c0_2 dispatcher, int statusCode) {
        this.a = dispatcher;
        this.b = statusCode;
    }

    @Override
    public final void run() {
        int i = 0;
        c0_2 dispatcher = this.a;
        int statusCode = this.b;
        if (statusCode == 0) {
            d0_2.D(dispatcher.a, 2);
            d0_2.Z(dispatcher.a, true);
            d0_2.Y(dispatcher.a, true);
            // The list from d0_2.R is locked for the loop and its size is read once, so code that
            // locks the same list cannot change it mid-iteration.
            synchronized (d0_2.R(dispatcher.a)) {
                List<n7.j0_2> listeners = (List<n7.j0_2>) d0_2.R(dispatcher.a);
                int size = listeners.size();
                while (i < size) {
                    listeners.get(i).a();
                    i++;
                }
            }
            return;
        }
        // For example, status 7 lands here: D gets 1, every listener gets b(7), and s runs only
        // after the loop ends.
        d0_2.D(dispatcher.a, 1);
        synchronized (d0_2.R(dispatcher.a)) {
            List<n7.j0_2> listeners = (List<n7.j0_2>) d0_2.R(dispatcher.a);
            int size = listeners.size();
            while (i < size) {
                listeners.get(i).b(statusCode);
                i++;
            }
        }
        d0_2.s(dispatcher.a);
    }
}
