// Stand-in for an ads SDK internal (play-services-ads, not served); only the type is named.
package com.google.android.gms.internal.ads;

public class co {
}
