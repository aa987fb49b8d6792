// Stand-in for an ads SDK internal that its factories build (play-services-ads, not served); it
// keeps nothing.
package com.google.android.gms.internal.ads;

import com.google.android.gms.common.util.Clock;

import java.util.concurrent.Executor;

public final class u21 {

    public u21(Executor executor, g21 source, Clock clock) {
    }
}
