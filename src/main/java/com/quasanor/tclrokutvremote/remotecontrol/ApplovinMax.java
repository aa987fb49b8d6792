/*
 * Wraps an AppLovin MAX interstitial that is shown on the way to another screen.
 * ApplovinMaxCreateInterstitial must run first: it creates the ad, registers this object as
 * listener and starts loading. ApplovinMaxShowInterstitial then stores the target intent in
 * mIntent and either shows the ad or starts the target at once. The listener callbacks reuse
 * mIntent, so closing the ad or failing to display it also starts the target.
 */
package com.quasanor.tclrokutvremote.remotecontrol;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class ApplovinMax implements MaxAdListener {

    public ApplovinMax(Context context) {
        mContext = context;

    }

    private Context mContext;
    /**
     * Set by the show method and read by onAdHidden and onAdDisplayFailed. Those callbacks
     * therefore expect a show call to have come first.
     */
    private Intent mIntent;
    private Boolean mCheckError = false;
    private MaxInterstitialAd interstitialAd;


    public void ApplovinMaxCreateInterstitial(Activity activity) {

        interstitialAd = new MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID", activity);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }


    public void ApplovinMaxShowInterstitial(Class mClass, Boolean checkError) {


        mIntent = new Intent(mContext, mClass);

        // isReady is false while the ad is still loading or after a failed load, since
        // onAdLoadFailed does nothing. Both cases fall through to the direct start.
        if ( interstitialAd.isReady() ) {
            interstitialAd.showAd();
        } else{
            //  open the target screen directly if the ad hasn't been loaded
            mContext.startActivity(mIntent);
        }
    }


    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.v(">>>>>>","onAdLoaded");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.v(">>>>>>","onAdDisplayed");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Log.v(">>>>>>","onAdHidden");
        // Starts the target screen after the ad closes, then shows an indeterminate progress
        // dialog on mContext that is dismissed when that screen resumes or is destroyed.
        mContext.startActivity(mIntent);
        dismissWithActivity(ProgressDialog.show(mContext, "","Setting Up Your Remote...",true));

    }

    private void dismissWithActivity(final ProgressDialog dialog) {
        // Only an Activity gives access to the Application whose lifecycle is watched. For any
        // other context the dialog is left showing.
        if (!(mContext instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) mContext;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity a) { release(a); }
            @Override public void onActivityDestroyed(Activity a) { release(a); }
            // Matches by identity, so events from other activities, including the newly started
            // target, are ignored. Unregistering after the first match means the release runs at
            // most once.
            private void release(Activity a) {
                if (a != activity) return;
                if (dialog.isShowing()) dialog.dismiss();
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        });
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // the ad could not be shown, so open the target screen anyway
        mContext.startActivity(mIntent);
    }

}
