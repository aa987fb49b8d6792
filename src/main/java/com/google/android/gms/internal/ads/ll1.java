/*
 * Factory that, on each I() call, fetches a co, an Executor, a Context and a Clock from its four
 * providers and builds a u21 from them.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

import java.util.concurrent.Executor;

public final class ll1 implements wu3 {
    private final kv3<co> a;
    private final kv3<Executor> b;
    private final kv3<Context> c;
    private final kv3<Clock> d;

    public ll1(kv3<co> coreProvider, kv3<Executor> executorProvider, kv3<Context> contextProvider, kv3<Clock> clockProvider) {
        this.a = coreProvider;
        this.b = executorProvider;
        this.c = contextProvider;
        this.d = clockProvider;
    }

    @Override
    public final Object I() {
        co core = a.I();
        Executor executor = b.I();
        Context context = c.I();
        Clock clock = d.I();
        // The Context and co go into a new g21, which u21 receives between the executor and the
        // clock.
        return new u21(executor, new g21(context, core), clock);
    }
}
