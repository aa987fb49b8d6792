// Stand-in for the ads SDK's failure callback (play-services-ads, not served): a is told of the
// failure.
package com.google.android.gms.internal.ads;

public interface jo0 {
    void a();
}
