// Stand-in for the ads SDK's injection factory (play-services-ads, not served): a provider of a new
// instance.
package com.google.android.gms.internal.ads;

public interface wu3<T> extends kv3<T> {
}
