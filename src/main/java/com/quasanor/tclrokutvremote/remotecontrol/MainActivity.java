/*
 * Builds the launcher screen: a list of three remote entries plus info, share and e-mail buttons.
 * CheckAds records in the "IrC" preferences, under the key "nmmber", whether the device has an IR
 * emitter, and it must run before that flag is read. AdsIntersitial then creates an AppLovin MAX
 * interstitial only when the flag is false. On an item tap, the static model flag and haveIR
 * decide the path. The entry's activity opens directly when either is true; otherwise the tap goes
 * to the interstitial created earlier.
 */
package com.quasanor.tclrokutvremote.remotecontrol;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.ConsumerIrManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.AdView;
import com.quasanor.tclrokutvremote.R;
import database.DatabaseHelper;

import java.util.ArrayList;

public class MainActivity  extends androidx.appcompat.app.AppCompatActivity {
    static Boolean googleAdClick=false;
    static Boolean facebookAdClick=false;

      private AdView mAdView;
    Intent intent;
    static Boolean model=false;

    /**
     * Exposes the static model flag to other classes. The list click handler sets it true for "TCL
     * Roku Smart" and false for "TCL Model IR".
     */
    public static final boolean returnmodel(){
        return model;

    }
    /**
     * Re-runs the IR check and then reads the flag. applovinMax is set only when the flag is
     * false, which is the same case in which the click handler calls it.
     */
    public void AdsIntersitial(){

        CheckAds();
        SharedPreferences restoreinternet = getSharedPreferences("IrC", 0);
        haveIR = restoreinternet.getBoolean("nmmber", false);
        Log.v(">>>>",">>>>"+haveIR);

        if((!haveIR) ) {

            applovinMax = new ApplovinMax(this);
            applovinMax.ApplovinMaxCreateInterstitial(this);
        }

    }
    ArrayList<Word> listItem=new ArrayList<Word>();
    ApplovinMax applovinMax;
    Boolean haveIR;
  /**
   * Whatever was stored, the key ends true only when the IR service exists and reports an emitter.
   * A stored true is first reset to false, and only the emitter check sets it true again. apply()
   * updates the in-memory preferences at once, so a read right afterwards sees the new value.
   */
  public void CheckAds(){
        SharedPreferences restoreinternet = getSharedPreferences("IrC", 0);
        boolean IrInternet = restoreinternet.getBoolean("nmmber", false);
        mIrManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        if(IrInternet){
            SharedPreferences.Editor internetDefined = getSharedPreferences("IrC", 0).edit();
            internetDefined.putBoolean("nmmber", false);
            internetDefined.apply();        }
        if((mIrManager !=null)){
            if (mIrManager.hasIrEmitter()) {
                SharedPreferences.Editor internetDefined = getSharedPreferences("IrC", 0).edit();
                internetDefined.putBoolean("nmmber", true);
                internetDefined.apply();
            }
        }else{

            SharedPreferences.Editor internetDefined = getSharedPreferences("IrC", 0).edit();
            internetDefined.putBoolean("nmmber", false);
            internetDefined.apply();
        }


    }

    ConsumerIrManager mIrManager;
    SharedPreferences prefs1;
    int restoredText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mains);
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );

        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener()
        {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }
        } );
        // If the IR check throws, the flag is forced to false, so the device takes the ad path.
        try {
            CheckAds();

        }catch(Exception e){
            SharedPreferences.Editor internetDefined = getSharedPreferences("IrC", 0).edit();
            internetDefined.putBoolean("nmmber", false);
            internetDefined.apply();
        }


        SharedPreferences restoreinternet = getSharedPreferences("IrC", 0);
        haveIR = restoreinternet.getBoolean("nmmber", false);
        AdsIntersitial();


        // This target is the MainActivity in the parent package, not this class.
        listItem.add(new Word("TCL Roku Smart",  R.drawable.ic_tv_black_24dp, com.quasanor.tclrokutvremote.MainActivity.class));
        listItem.add(new Word("TCL Model IR",R.drawable.ic_tv_black_24dp, LgActivity.class));
        listItem.add(new Word("My Saved TCL Remote",R.drawable.ic_save_black_24dp, TempleteActivity.class));

        WordAdapter adapter = new WordAdapter(MainActivity.this, listItem, R.layout.grade);

        ListView gridView = (ListView) findViewById(R.id.gridview);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Always true by the time it is handed to the interstitial call below.
                checkError=true;
                final Class check = listItem.get(position).retrieveClassName();
                // The saved-remotes entry matches no case, so it leaves model as the last tap set
                // it. Example: on a device without IR, a tap on "TCL Roku Smart" followed by one
                // on "My Saved TCL Remote" opens the saved list directly, because model is still
                // true.
                switch (listItem.get(position).getmText()) {
                    case "TCL Roku Smart" : {
                        model=true;
                        break;
                    }
                    case "TCL Model IR" : {
                    model=false;
                    break;
                }
                }

                // "TCL Roku Smart" always opens directly. Other entries skip the interstitial only
                // when the device has an IR emitter or model is still true.
                if((haveIR)||(model)) {
                        intent = new Intent(MainActivity.this, listItem.get(position).retrieveClassName());
                        startActivity(intent);

                } else{

                    // Hands the target class and the flag to the interstitial helper instead of
                    // starting the activity here.
                    applovinMax.ApplovinMaxShowInterstitial(check,checkError);
                }
            }

        });
        TextView info = (TextView) findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the help dialog in code: a vertical layout holding one padded text view.
                Dialog settingsDialog = new Dialog(MainActivity.this);
                LinearLayout layout=new LinearLayout(MainActivity.this);
                layout.setOrientation(LinearLayout.VERTICAL);

                TextView tv = new TextView(MainActivity.this);

                tv.setText("How to Use:\n----------------------\n\nPoint Phone at TV.\n\nPress Power button and wait for TV to turn " +
                        "ON or OFF. \n\nIf your TV is turned ON by “Remote”, Select “Yes and enjoy." +
                        "\n\nIf your TV is Not Turned ON by “Remote”, Select “No” and Try next Remote."+
                        "\n\nTry same process until your TV responds."+
                        "\n\nFor any enquiry feel free to Contact Us.");
                // setPadding takes pixels, so the visible padding changes with screen density.
                tv.setPadding(114,114,114,114);
                layout.addView(tv);
                settingsDialog.setContentView(layout);
                settingsDialog.show();

            }
        });

        View about = findViewById(R.id.share);

        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the store listing as plain text through the system chooser, which lets
                // the user pick the app.
                Intent t = new Intent(Intent.ACTION_SEND);
                t.setType("text/plain");
                String shareSubject = "TCL Roku TV Remote Control";
                String shareBody = "http://play.google.com/store/apps/details?id=com.quasanor.tclrokutvremote";

                t.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                t.putExtra(Intent.EXTRA_TEXT, shareBody);

                startActivity(Intent.createChooser(t, "Share via"));

            }
        });

        final View email = findViewById(R.id.email);
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A mailto URI with ACTION_SENDTO limits the choice to e-mail apps.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "support@remoteapp.example" , null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Support for Remote");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                // Checking for a matching activity first avoids an ActivityNotFoundException when
                // no mail app is installed. In that case a toast is shown instead.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(MainActivity.this, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
                }
            }

        });

    }
    int adNumber;
    int random;
    SQLiteDatabase db;
    DatabaseHelper mDbHelper;
    int min=2, max=3;
    /**
     * Starts false and is set to true on every list tap.
     */
    Boolean checkError=false;
}
