// Stand-in for an ads SDK internal that its factories build (play-services-ads, not served); it
// keeps nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class g21 {

    public g21(Context context, co core) {
    }
}
