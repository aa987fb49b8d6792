// Stand-in for AppLovin MAX's interstitial (com.applovin.mediation.ads.MaxInterstitialAd): no ad
// ever loads, so the listener hears a failed load and the ad is never ready.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdLoadFailed(adUnitId, () -> "No ad service");
        }
    }

    public boolean isReady() {
        // Always false here; in MAX it turns true once an ad loads.
        return false;
    }

    /** Nothing was loaded, so showing fails. */
    public void showAd() {
        if (listener != null) {
            listener.onAdDisplayFailed(null, () -> "No ad loaded");
        }
    }
}
