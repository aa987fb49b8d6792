/*
 * Runnable that applies a stored integer code to the d0_2 held by a c0_2: it calls a0, then D with
 * 1, then passes the code to each listener's d, and finally calls s and Q.
 */
package com.google.android.gms.cast;

import java.util.List;

public final class x_2 implements Runnable {
    public final c0_2 a;
    public final int b;

    public x_2(c0_2 a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        c0_2 holder = this.a;
        int code = this.b;
        d0_2.a0(holder.a);
        d0_2.D(holder.a, 1);
        // Notify every registered listener while holding the listener list's lock
        synchronized (d0_2.R(holder.a)) {
            for (n7.j0_2 listener : (List<n7.j0_2>) d0_2.R(holder.a)) {
                listener.d(code);
            }
        }
        d0_2.s(holder.a);
        d0_2 controller = holder.a;
        // The controller's k field is read only after s has returned, so Q receives whatever value
        // k holds at that point.
        d0_2.Q(controller, controller.k);
    }
}
