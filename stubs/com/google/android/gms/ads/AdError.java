// Stand-in for Google Mobile Ads' error (com.google.android.gms.ads.AdError).
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
