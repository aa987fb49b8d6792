// Stand-in for the ads SDK's ad error (play-services-ads, not served): b = its message.
package com.google.android.gms.internal.ads;

public class fv {
    public String b;
}
