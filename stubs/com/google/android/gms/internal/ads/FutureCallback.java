// Stand-in for the ads SDK's future callback (play-services-ads, not served) (its own copy of
// Guava's FutureCallback).
package com.google.android.gms.internal.ads;

public interface FutureCallback<V> {
    void onSuccess(V value);

    void onFailure(Throwable failure);
}
