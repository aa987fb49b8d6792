/*
 * Click listener for one remote button: it parses a comma-separated pattern string and transmits
 * it at a fixed carrier frequency through the device's IR manager. onClick runs Clicked, which
 * gives a 20 ms vibration when the Vibration preference allows. action does the same work with a
 * 100 ms vibration and then shows the working and notworking views. Both methods fetch the IR
 * manager on every call; without an emitter they toast that IR is unsupported and hide those two
 * views.
 */
package com.quasanor.tclrokutvremote.remotecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.quasanor.tclrokutvremote.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocalOnClickListener implements View.OnClickListener {
    private Activity mActivity;
    private int mFrequancy;
    private String mMainFrame;
    private View mView;
    private ConsumerIrManager mIrManager;
    private int[] mPattern;

    /**
     * mIrManager and mPattern are left unset here; each click or action call fills them.
     */
    LocalOnClickListener( Activity context, int freq, String pattern, View view) {
        this.mActivity = context;
        this.mFrequancy = freq;
        this.mMainFrame = pattern;
        this.mView = view;

    }


    void Clicked(){

        Vibrator vibs =(Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        this.mIrManager = (ConsumerIrManager) mActivity.getSystemService(Context.CONSUMER_IR_SERVICE);
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("Vibration",
                0); // 0 - for private mode

        // checkbox defaults to true, so vibration stays on until the preference is written as
        // false.
        Boolean mVibration=sharedPreferences.getBoolean("checkbox",true);

         if ( mVibration ) {
            if(vibs != null && vibs.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibs.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    //pre-API 26 devices
                    vibs.vibrate(20);
                }
            }
        }


        // Same parse as in ClickListener: "9000, 4500" becomes [9000, 4500]. Because this runs
        // outside the try, a bad number throws NumberFormatException from the click.
        mMainFrame = mMainFrame.replace(" ", "");

        List<String> itemList = new ArrayList<>(Arrays.asList(mMainFrame.split(",")));

        mPattern = new int[itemList.size()];
        for (int i = 0; i < itemList.size(); i++) {
            int mPatternArray = Integer.parseInt(itemList.get(i));
            mPattern[i] = mPatternArray;
        }

        try {

            // A null manager and a missing emitter get the same response: a toast, with both
            // status views hidden.
            if ( this.mIrManager != null) {
                if ( this.mIrManager.hasIrEmitter()) {
                    mIrManager.transmit(mFrequancy, mPattern);

                } else {
                    Toast.makeText(mActivity, "IR Not Supported", Toast.LENGTH_SHORT).show();
                    mView.findViewById(R.id.working).setVisibility(View.GONE);
                    mView.findViewById(R.id.notworking).setVisibility(View.GONE);
                    goToNext();
                }
            } else {

                Toast.makeText(mActivity, "IR Not Supported", Toast.LENGTH_SHORT).show();
                mView.findViewById(R.id.working).setVisibility(View.GONE);
                mView.findViewById(R.id.notworking).setVisibility(View.GONE);
                goToNext();
            }
        } catch (Exception ex) {
            // Exceptions from the IR calls stop here without feedback, and the status views keep
            // whatever state they had.
            goToNext();
        }


    }

    private void goToNext(){

    }

    public void action(){
        Vibrator vibs =(Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("Vibration",
                0); // 0 - for private mode

        Boolean mVibration=sharedPreferences.getBoolean("checkbox",true);

        if ( mVibration ){
            // Only null is checked here, not hasVibrator. The pulse is 100 ms rather than the 20
            // ms used in Clicked.
            if(vibs != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibs.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    //pre-API 26 devices
                    vibs.vibrate(100);
                }
            }
        }

        mMainFrame = mMainFrame.replace(" ", "");

        List<String> itemList = new ArrayList<String>(Arrays.asList(mMainFrame.split(",")));

        mPattern = new int[itemList.size()];
        for (int i = 0; i < itemList.size(); i++) {
            int mPatternArray = Integer.parseInt(itemList.get(i));
            mPattern[i] = mPatternArray;
        }
        ConsumerIrManager mCIR;
        try {
            mCIR = (ConsumerIrManager) mActivity.getSystemService(Context.CONSUMER_IR_SERVICE);
            this.mIrManager = mCIR;
            if (this.mIrManager != null) {
                if ( this.mIrManager.hasIrEmitter()) {
                    this.mIrManager .transmit(mFrequancy, mPattern);

                } else {
                    Toast.makeText(mActivity, "IR Not Supported", Toast.LENGTH_SHORT).show();
                    mView.findViewById(R.id.working).setVisibility(View.GONE);
                    mView.findViewById(R.id.notworking).setVisibility(View.GONE);
                    goToNext();
                }
            } else {

                Toast.makeText(mActivity, "IR Not Supported", Toast.LENGTH_SHORT).show();
                mView.findViewById(R.id.working).setVisibility(View.GONE);
                mView.findViewById(R.id.notworking).setVisibility(View.GONE);
                goToNext();
            }

        } catch (Exception ex) {
            goToNext();
        }

        // Runs after every branch, so both views end up visible, even right after the
        // not-supported branch hid them.
        mView.findViewById(R.id.working).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.notworking).setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View view) {
        // Clicks take the 20 ms Clicked path; action is not reached from here.
        Clicked();
    }


}
