/*
 * Factory that takes a Context from its provider on each I() call and returns a new k11 built from
 * it.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class l11 implements wu3 {
    private final kv3<Context> a;

    public l11(kv3<Context> contextProvider) {
        this.a = contextProvider;
    }

    @Override
    public final Object I() {
        Context context = a.I();
        return new k11(context);
    }
}
