/*
 * Hosts the remote screens. onCreate loads a banner ad and reads whether the device was recorded
 * as having IR. It fills a tabbed view pager with six remote fragments and stores the selected tab
 * position in the static slide field. Back needs two presses within 20 seconds to leave. The first
 * press shows a toast and, when haveIR is false, runs the rating setup; the second finishes this
 * activity, clears a preference and opens MainActivity.
 */
package com.quasanor.tclrokutvremote.remotecontrol;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.tabs.TabLayout;
import com.quasanor.tclrokutvremote.R;

import rating.FeedbackListener;
import rating.VizioPairingListener;

@Keep
public class LgActivity extends AppCompatActivity implements MaxAdViewAdListener{
    private ConsumerIrManager irManager;
    private CustomFragmentAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Set in onCreate from the IrC preferences, defaulting to false, and unboxed in onBackPressed.
     */
    Boolean haveIR;
    private Context mcontext;

    boolean doubleBackToExitPressedOnce = false;
    /**
     * Static, so the last selected tab is shared by all instances and outlives recreation of this
     * activity while the process lives.
     */
    public static int slide;

    /**
     * Passing null to putString removes that entry from the Activity preferences. apply() saves in
     * the background, so back handling does not wait on disk.
     */
    public void ActivityNull()
    {
        SharedPreferences sharedPreferences = getSharedPreferences("Activity", 0);

        SharedPreferences.Editor myEdit
                = sharedPreferences.edit();

        myEdit.putString("", null);

        myEdit.apply();
    }

    /**
     * Sets up the rating prompt and its three dialogs; each VizioPairingListener.getInstance(this)
     * call configures the same rater for this activity.
     */
    public void AppRater(){

        // rating prompt settings
        VizioPairingListener rater = VizioPairingListener.getInstance(this);
        rater
                .setMinStars(0)
                .setMinRating(0)
                .setStarsRequired(2);
        // The showPrompt() call comes before the text setup below, so all texts are applied after it runs.
        rater.setShowPrompt(true);
        rater.showPrompt();

        rater
                .setFeedbackListener(new FeedbackListener() {
                    @Override
                    public void onFeedbackReceived(String feedback) {
                        // Echoes the submitted feedback text back to the user as a short toast.
                        Toast.makeText(LgActivity.this,feedback,Toast.LENGTH_SHORT).show();//show the feedback the user sent
                    }
                });

        VizioPairingListener
                .getInstance(this)
                .setTitle("How do you like our App")//initial app rating dialog
                .setLaterText("LATER_TEXT")
                .setNeverText("NEVER_TEXT")
                .setCancelable(false);

        VizioPairingListener
                .getInstance(this)
                .setThanksTitle("Thanks You!")//main rating dialog
                .setThanksMessage("Do you like to post the review.")
                .setThanksPositiveText("Sure")
                .setThanksNegativeText("No Thanks!")
                .setThanksCancelable(false);

        VizioPairingListener
                .getInstance(this)
                .setFeedbackTitle("We're Really Sorry")//feedback dialog
                .setFeedbackMessage("Could You tell us what problem did you face. It will Help us improve.")
                .setFeedbackSubmitText("Submit")
                .setFeedbackCancelText("No Thanks!")
                .setFeedbackCancelable(false);
    }

    @Override
    public void onBackPressed() {
        // This is the second press inside the window. super.onBackPressed finishes this activity;
        // the preference is then cleared before MainActivity starts.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            Intent intent=new Intent(LgActivity.this, MainActivity.class);
            ActivityNull();
            startActivity(intent);
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // Runs on each first press while haveIR is false, so pressing once, waiting out the window
        // and pressing again runs the rating setup again.
        if(!haveIR){
            AppRater();
        }


        // Handler() binds to the calling thread's looper, which is the UI thread here. The flag
        // resets 20000 ms after the first press; a second press before then exits.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;
            }
        }, 20000);
    }

    public void setCurrentItem (int item, boolean smoothScroll) {
        // The argument is an offset from the current page: at page 2, item 1 moves to page 3 and
        // item -1 to page 1. ViewPager clamps the result to the adapter's range.
        viewPager.setCurrentItem(viewPager.getCurrentItem()+item,smoothScroll);
    }

    private MaxAdView adViewMax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hair);
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);

        //Max Applovin


        adViewMax = findViewById(R.id.banner_ad_view);

        // This activity is the banner's listener, and all its ad callbacks are empty. Load or
        // display failures therefore leave the screen unchanged.
        adViewMax.setListener(this);
        adViewMax.loadAd();


        SharedPreferences sh = getSharedPreferences("IrC",
                MODE_PRIVATE);

        haveIR= sh.getBoolean("nmmber", false);

        tabLayout = findViewById(R.id.tablayout_id);
        viewPager = findViewById(R.id.viewpager_id);
        adapter = new CustomFragmentAdapter(getSupportFragmentManager());

        //List of Fragment
        adapter.AddFragment(new TCLRoku4(),"TCLRoku4");
        // Tab positions follow this order, 0 for TCLRoku4 through 5 for TCLTV17, and those are the
        // values slide records.
        adapter.AddFragment(new TCLTV2(),"TCLTV2");
        adapter.AddFragment(new TCLTV4(),"TCLTV4");
        adapter.AddFragment(new TCLTV8(),"TCLTV8");
        adapter.AddFragment(new TCLTV9(),"TCLTV9");
        adapter.AddFragment(new TCLTV17(),"TCLTV17");

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        //Remember the position of the selected tab.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                slide = tab.getPosition();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselection writes too, so slide always matches the tab last touched.
                slide = tab.getPosition();

            }
        });


    }

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }
}
