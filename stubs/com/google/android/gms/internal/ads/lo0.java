// Stand-in for the ads SDK's value callback (play-services-ads, not served): a gets the value.
package com.google.android.gms.internal.ads;

public interface lo0<T> {
    void a(T value);
}
