/*
 * Shows a rate-this-app dialog on launch and keeps its state in the "apprater" preferences.
 * app_launched counts launches and records the first-launch time. Once both thresholds pass, it
 * calls showRateDialog with its still-open editor. The dialog has three buttons: rate (sets
 * "dontshowagain" and opens the store page), email feedback, and dismiss. Only the rate button
 * sets the flag, so the other two let the dialog come back on a later launch.
 */
package com.quasanor.tclrokutvremote.remotecontrol;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class AppRater {
    private final static String APP_TITLE = "TCL Roku TV Remote Control";// App Name
    private final static String APP_PNAME = "https://play.google.com/store/apps/details?id=com.quasanor.tclrokutvremote";// Store page

    /**
     * With both thresholds at 0, the launch check always passes because the count is at least 1.
     * The day check passes whenever the clock reads no earlier than the stored first launch.
     */
    private final static int DAYS_UNTIL_PROMPT = 0;//Min number of days
    private final static int LAUNCHES_UNTIL_PROMPT = 0;//Min number of launches

    public static void app_launched(Context mContext) {
        // Mode 0 is MODE_PRIVATE. Once "dontshowagain" is true, the method returns before touching
        // the counters, so nothing more is written.
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);
        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // 0 is the default for a missing key, so the current time is stored only on the first call
        // that gets past the flag check.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait for at least the number of launches or the number of days used
        // until prompt
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                // show() returns at once rather than waiting for a button. The commit below
                // therefore runs while the dialog is still open and saves the new count and
                // first-launch date.
                showRateDialog(mContext, editor);
            }
        }

        editor.commit();
    }


    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Rate " + APP_TITLE);

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(mContext);
        tv.setText("If you enjoyed using " + APP_TITLE + ", please take a moment to rate it. Thanks for your support!");
        tv.setPadding(70, 60, 50, 30);
        ll.addView(tv);

        Button b1 = new Button(mContext);
        b1.setText("Rate Us 5 Star!!");
        b1.setBackgroundColor(Color.parseColor("#068404"));
        b1.setTextColor(Color.parseColor("#ffffffff"));
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the editor passed from app_launched. Committing here writes the flag
                // separately, after the earlier commit has already saved the counters. With a null
                // editor this button only closes the dialog.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(APP_PNAME)));
                }

                dialog.dismiss();
            }
        });
        ll.addView(b1);


        Button b4 = new Button(mContext);
        b4.setText("Worst, Need Imporvement");
        b4.setBackgroundColor(Color.parseColor("#c60b05"));
        b4.setTextColor(Color.parseColor("#ffffffff"));
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.fromParts("mailto",  "help@mail.example", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Help Needed for Remote");
                intent.putExtra(Intent.EXTRA_TEXT, "");

                // resolveActivity returns null when no installed app handles a mailto SENDTO
                // intent. In that case the toast is shown instead of the chooser, and the dialog
                // still closes.
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(Intent.createChooser(intent, "Send email..."));
                } else {
                    Toast.makeText(mContext, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
        ll.addView(b4);

        Button b2 = new Button(mContext);
        b2.setText("Remind me later");
        b2.setBackgroundColor(Color.parseColor("#455879"));
        b2.setTextColor(Color.parseColor("#ffffffff"));
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll.addView(b2);

        dialog.setContentView(ll);
        dialog.show();

    }
}
