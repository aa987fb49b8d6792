// Stand-in for the ads SDK's futures helper (play-services-ads, not served): r =
// addCallback(future, callback, executor).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class db3 {
    private db3() {
    }

    public static <V> void r(ho0<V> future, FutureCallback<? super V> callback, Executor executor) {
        future.addCallback(callback, executor);
    }
}
