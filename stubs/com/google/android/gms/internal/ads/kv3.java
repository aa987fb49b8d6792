// Stand-in for the ads SDK's injected provider (play-services-ads, not served): I = get.
package com.google.android.gms.internal.ads;

public interface kv3<T> {
    T I();
}
