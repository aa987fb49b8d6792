/*
 * Click listener for remote buttons that vibrates briefly and sends an infrared pattern through
 * ConsumerIrManager. The frequency and pattern come either from an IRCommand, read on each click,
 * or from a constructor frequency plus a comma-separated string parsed on each click. When the IR
 * manager is null or has no emitter, it logs the values instead of sending.
 */
package com.quasanor.tclrokutvremote.remotecontrol;

import android.app.Activity;
import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import com.quasanor.tclrokutvremote.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Click handler that turns a comma-separated pattern string into ints, or takes an IRCommand's
 * pattern, and sends it through the IR manager.
 */
public class ClickListener implements View.OnClickListener {
    private Context mContext;
    private int[] mPattern;
    private int mFrequancy;
    private String mMainFrame;
    private final IRCommand cmd;
    private ConsumerIrManager mIrManager;

    View mView;
    private int mRes;
    private int mResource;
    /**
     * Read on each click: when true, the view with id checking inside mView is made visible.
     * Clicked() returns this same flag.
     */
    Boolean mBoolean;
    private Activity mActivity;



    public Boolean Clicked(){
        return mBoolean;
    }


    public ClickListener(IRCommand cmd) {
        this.cmd = cmd;
    }


    @Override
    public void onClick(View v) {
        if ( mBoolean ) {
            mView.findViewById(R.id.checking).setVisibility(View.VISIBLE);
        }

        // Unlike LocalOnClickListener, no vibration preference is checked here. Any device
        // reporting a vibrator gets a 20 ms pulse, using VibrationEffect from API 26 on.
        Vibrator vibs =(Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        if(vibs != null && vibs.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibs.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                //pre-API 26 devices
                vibs.vibrate(20);
            }
        }

        // A listener given an IRCommand sends its carrier and pattern; the others parse theirs.
        if (cmd != null) {
            // Both values are re-read on every click, so later changes to the command, such as a
            // hex2ir call, are picked up.
            mFrequancy = cmd.getmFreq();
            mPattern = cmd.getmPattern();
        } else {
            // Stripping spaces makes "9000, 4500,560" split into 9000, 4500 and 560. The stripped
            // text is stored back, so later clicks parse the same string. A non-numeric entry
            // throws NumberFormatException here, outside the try below.
            mMainFrame = mMainFrame.replace(" ", "");

            List<String> itemList = new ArrayList<String>(Arrays.asList(mMainFrame.split(",")));

            mPattern = new int[itemList.size()];
            for (int i = 0; i < itemList.size(); i++) {
                int mPatternArray = Integer.parseInt(itemList.get(i));
                mPattern[i] = mPatternArray;
            }
        }

        // Any exception from the IR calls goes to goToNext, which does nothing, so a failed send
        // produces no visible result.
        try {

            if (this.mIrManager != null) {
                if ( this.mIrManager.hasIrEmitter()) {
                    mIrManager.transmit(mFrequancy, mPattern);

                } else {
                    goToNext();
                    Log.v("Remote", "frequency: " + mFrequancy);
                    Log.v("Remote", "pattern: " + Arrays.toString(mPattern));
                }
            } else {
                goToNext();
                Log.v("Remote", "frequency: " + mFrequancy);
                Log.v("Remote", "pattern: " + Arrays.toString(mPattern));
            }

        } catch (Exception ex) {
            goToNext();
        }
    }

    private void goToNext(){

    }

    /**
     * String form: cmd is null, so onClick parses pattern on each click and sends it at freq.
     */
    public ClickListener(View mView, Context context, int resource, int freq, String pattern, ConsumerIrManager irManager, Activity activity, Boolean boolVolume) {
        this.mFrequancy = freq;
        this.mMainFrame = pattern;
        this.mIrManager = irManager;
        this.mResource = resource;
        this.mContext = context;
        this.mActivity = activity;
        this.mBoolean = boolVolume;
        this.cmd = null;
        this.mView = mView;

    }

    /**
     * Command form: the frequency and pattern are taken from cmd on each click.
     */
    public ClickListener(View mView, Boolean mBoolean, Context context, int resource, ConsumerIrManager irManager, IRCommand cmd, Activity activity) {
        mContext = context;
        this.cmd = cmd;
        mIrManager = irManager;
        mResource = resource;
        mActivity = activity;
        this.mBoolean = mBoolean;
        this.mView = mView;

    }

    public ClickListener(View mView, Boolean mBoolean, Context context, int res, int resource, ConsumerIrManager irManager, IRCommand cmd, Activity activity) {
        mContext = context;
        this.cmd = cmd;
        mIrManager = irManager;
        mResource = resource;
        mRes = res;
        mActivity = activity;
        this.mBoolean = mBoolean;
        this.mView = mView;

    }

}
