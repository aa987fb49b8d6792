/*
 * Wraps an ho0 and an AtomicInteger that starts at 0. The constructor and e each attach a callback
 * object to the ho0 through db3.r with co0.f. d passes a value to the ho0, c passes a new
 * Exception, and a reads the counter.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicInteger;

@Deprecated
public class oo0<T> {
    private final ho0<T> a;
    private final AtomicInteger b;

    public oo0() {
        this.a = new ho0<>();
        this.b = new AtomicInteger(0);
        db3.r(this.a, new mo0(this), co0.f);
    }

    /**
     * Returns the AtomicInteger itself, so other package classes can change the count that a()
     * only reads.
     */
    static AtomicInteger b(oo0 tracked) {
        return tracked.b;
    }

    @Deprecated
    public final int a() {
        return this.b.get();
    }

    @Deprecated
    public final void c() {
        a.h(new Exception());
    }

    @Deprecated
    public final void d(T value) {
        a.g(value);
    }

    @Deprecated
    public final void e(lo0<T> callback, jo0 errorCallback) {
        db3.r(a, new no0(this, callback, errorCallback), co0.f);
    }
}
