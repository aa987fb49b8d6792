package com.quasanor.tclrokutvremote.remotecontrol;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.tabs.TabLayout;
import com.quasanor.tclrokutvremote.R;

import rating.FeedbackListener;
import rating.VizioPairingListener;

/**
 * Hosts one tab per saved remote, restores the last chosen tab and shows a banner ad and a rating
 * prompt.
 */
@Keep
public class TempleteActivity extends AppCompatActivity implements MaxAdViewAdListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    Intent intent;
    TabLayout.Tab tab;
    private CustomFragmentAdapter adapter;
    Cursor cursor;
    SQLiteDatabase db;
    private ConsumerIrManager irManager;
    private MaxAdView adViewMax;
    private database.DatabaseHelper mDbHelper;
    Fragment fragment;
    Boolean haveIR;
    Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hair);
        irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);

        /**
         * For Load Banner AD in Max ADS
         */
        adViewMax = findViewById(R.id.banner_ad_view);
        adViewMax.setListener(this);
        adViewMax.loadAd();

        FragmentManager fragmentManager = getSupportFragmentManager();
        tabLayout = findViewById(R.id.tablayout_id);
        viewPager=  findViewById(R.id.viewpager_id);

        adapter = new CustomFragmentAdapter(fragmentManager);
        // Read before dataBase() and the timer so both rating paths see the stored flag; it
        // defaults to false when never written.
        SharedPreferences checkList = getSharedPreferences("IrC", 0);
        haveIR = checkList.getBoolean("nmmber", false);

         /*
         * Passing Fragments to adapter using method from the Class adapter
         * */

        dataBase();

        /*
         * This will show the Rating Dialogue once the timer finishes
         * 15000 : mills until finish
         * 50000 : mills between ticks
         * */
        new CountDownTimer(15000, 50000) {
            public void onTick(long l) {
            }
            public void onFinish() {
                // Skips the prompt if the activity is already closing, since a dialog on a
                // finishing activity would fail.
                if (!isFinishing()) {
                    if (haveIR) {
                        AppRater.app_launched(TempleteActivity.this);
                    } else {
                        AppRater();
                    }
                }
            }
        }.start();

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TempleteActivity.this, LgActivity.class);
                startActivity(i);
            }
        });


        /* Here provide the position of the tab from which the user will enter
        in case the user doesn't select any tab then it will show the first item which is 0*/
        viewPager.setCurrentItem(moveToNextPosition());
        /*This keeps the selected tab in sync with the swiped page*/
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Set again after the page listener is attached so the tab strip picks up the restored
        // page.
        viewPager.setCurrentItem(moveToNextPosition());

        /*This will set on Tab Selected Listener to the Tabs*/
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Toast.makeText(TempleteActivity.this, "tabSelected:  " + tab.getText(),Toast.LENGTH_SHORT).show();

                /**
                 * For knowing which tab is selected, shared preferences
                 * stores its value to know from which tab it will open the next time
                 */

                SharedPreferences sharedPref = getSharedPreferences("Activity", 0);
                SharedPreferences.Editor editor = sharedPref.edit();
                // Positions are stored as text under an empty key and read back by
                // moveToNextPosition with parseInt.
                editor.putString("", tab.getPosition() + "");
                editor.apply();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Toast.makeText(TempleteActivity.this, "tabSelected:  " + tab.getText(),Toast.LENGTH_SHORT).show();

                /**
                 * If User click on the Selected tab then this method will work
                 * here also selected tab position is stored in shared preferences to know from which
                 * user has entered next time
                 */
                SharedPreferences sharedPref = getSharedPreferences("Activity", 0);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("", tab.getPosition() + "");
                editor.apply();

                Log.v("tessssst" ,">>>>>>" +tab.getClass());
            }
        });
    }

    /**
     * Loads the saved remotes from the database and adds a fragment for each to the adapter
     */

    public void dataBase() {
        mDbHelper = new database.DatabaseHelper(this);
        db = mDbHelper.getReadableDatabase();
        String[] projection = {
                "_id",
                "name"};

        // Rows are read from last to first, so the newest saved remote becomes the first tab.
        cursor = db.query("pets", projection, "_ID", null, null, null, null);
        // Count Is Used To Know The Number Of Items In Current Cursor
        if (cursor.getCount() > 0) {
            cursor.moveToLast();
            do {
                //getColumnIndexOrThrow() this will throw an IllegalArgumentException if this column
                // does not exist
                int nameColumnIndex = cursor.getColumnIndexOrThrow("name");
                //getString() uses the index obtained previously and returns the String value
                String prefName = cursor.getString(nameColumnIndex);
                Fragment fragment = null;

                try {
                    // The stored name must be a class under the app package with a public
                    // no-argument constructor; otherwise the fragment stays null and is still
                    // added.
                    fragment = (Fragment) Class.forName(getString(R.string.app_package_name) + "." + prefName).newInstance();
                    Log.v("packagename>>>", ">>>>>>>>>>>"+ getPackageName());
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                }

                adapter.AddFragment(fragment, prefName);
                Log.v("test fragment>>>>>>", ">>>>>>>>>>" + prefName);

            } while (cursor.moveToPrevious());
            cursor.close();

        } else {
            // With no saved remotes the stored tab is cleared and the user is sent to
            // MainActivity; this activity itself is not finished here.
            ActivityNull();
            startActivity(new Intent(this, MainActivity.class));

        }

    }

    /**
     * Returns the last selected tab position, or 0 if none is stored
     */
    public  int moveToNextPosition () {
        /**
         * For shared preferences which will store the last item from tab was select by user
         */
        SharedPreferences checkList = getSharedPreferences("Activity", 0);
        String nmmber = checkList.getString("", null);
        Log.v("MainActivity", "This is the Activity " + nmmber);

        int nextPosition = 0;

        if (nmmber != null) {
            // A stored value that is not a number throws NumberFormatException here.
            nextPosition = Integer.parseInt(nmmber);
        }
        return nextPosition;
    }

    @Override
    public void onBackPressed() {
        // A second back press within 20 seconds of the first clears the stored tab and opens
        // MainActivity.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            intent = new Intent(TempleteActivity.this, MainActivity.class);
            ActivityNull();
            startActivity(intent);
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // The first press also shows a rating prompt, picking the same path as the timer by the
        // stored flag.
        if (haveIR) {
            AppRater.app_launched(TempleteActivity.this);
        } else {
                AppRater();

        }

        // After 20000 ms the flag resets, so a later press counts as the first again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 20000);
    }

    boolean doubleBackToExitPressedOnce = false;

/*
Methods for Max Ads (Banner Ads)
 */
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
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
    }


    /**
     * Configures and shows the rating prompt
     */

    public void AppRater() {

        // The same instance is fetched again below, so all settings land on one dialog; they are
        // applied after showPrompt, so the first display may not use them.
        VizioPairingListener ratingDialog = VizioPairingListener.getInstance(this);
        ratingDialog.setMinStars(0)
                .setMinRating(0)
                .setStarsRequired(2);
        ratingDialog.setShowPrompt(true);
        ratingDialog.showPrompt();

        ratingDialog.setFeedbackListener(new FeedbackListener() {
                    @Override
                    public void onFeedbackReceived(String feedback) {
                        Toast.makeText(TempleteActivity.this, feedback, Toast.LENGTH_SHORT).show();
                    }

                });

        VizioPairingListener.getInstance(this).setTitle("How do you like our App")
                .setLaterText("LATER_TEXT")
                .setNeverText("NEVER_TEXT")
                .setCancelable(false);

        VizioPairingListener.getInstance(this).setThanksTitle("Thanks You!")
                .setThanksMessage("Do you like to post the review.")
                .setThanksPositiveText("Sure")
                .setThanksNegativeText("No Thanks!")
                .setThanksCancelable(false);


        VizioPairingListener.getInstance(this).setFeedbackTitle("We're Really Sorry")
                .setFeedbackMessage("Could You tell us what problem did you face. It will Help us improve.")
                .setFeedbackSubmitText("Submit")
                .setFeedbackCancelText("No Thanks!")
                .setFeedbackCancelable(false);

    }

    /**
     * Writes null to the empty key, so moveToNextPosition then returns 0.
     */
    public void ActivityNull() {
        SharedPreferences checkList = getSharedPreferences("Activity", 0);
        SharedPreferences.Editor editor = checkList.edit();
        editor.putString("", null);
        editor.apply();
    }

}
