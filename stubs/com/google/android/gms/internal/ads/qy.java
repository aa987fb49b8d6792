// Stand-in for an ads SDK listener (play-services-ads, not served): r2 hands over the ad error.
package com.google.android.gms.internal.ads;

public abstract class qy {
    public abstract void r2(fv ad);
}
