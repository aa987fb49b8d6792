// Stand-in for an ads SDK internal entry (play-services-ads, not served), ordered by its count b.
package com.google.android.gms.internal.ads;

public class ff_2 {
    public int b;
}
