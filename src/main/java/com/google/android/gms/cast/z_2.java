/*
 * Runnable that, when run, hands its stored r7.c_2 callback to d0_2.b0 together with the d0_2 held
 * by its c0_2.
 */
package com.google.android.gms.cast;

public final class z_2 implements Runnable {
    public final c0_2 a;
    public final r7.c_2 b;

    public z_2(c0_2 a, r7.c_2 b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        c0_2 holder = this.a;
        r7.c_2 callback = this.b;
        d0_2.b0(holder.a, callback);
    }
}
