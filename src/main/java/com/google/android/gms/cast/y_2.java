/*
 * Runnable that calls D with 3 on the d0_2 held by a c0_2, then passes its stored code to each
 * registered listener's c while holding the list's lock.
 */
package com.google.android.gms.cast;

import java.util.List;

public final class y_2 implements Runnable {
    public final c0_2 a;
    public final int b;

    public y_2(c0_2 a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        c0_2 holder = this.a;
        int code = this.b;
        d0_2.D(holder.a, 3);
        synchronized (d0_2.R(holder.a)) {
            for (n7.j0_2 listener : (List<n7.j0_2>) d0_2.R(holder.a)) {
                listener.c(code);
            }
        }
    }
}
