// Stand-in for the ads SDK's executors (play-services-ads, not served): f runs the task on the
// calling thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class co0 {
    public static final Executor f = Runnable::run;

    private co0() {
    }
}
