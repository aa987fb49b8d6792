// Stand-in for an ads SDK internal that its factories build (play-services-ads, not served); it
// keeps nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class k11 {

    public k11(Context context) {
    }
}
