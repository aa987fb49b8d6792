/*
 * Plays a timed, replayable tutorial of fades and slides. onCreate binds every view, wires a
 * replay button that restarts the sequence and a go button that closes the screen, then starts the
 * sequence once. startAnimations resets the faded views to transparent and schedules each step
 * with its own start delay, so one call drives a chain that lasts about ten and a half seconds.
 */
package com.quasanor.tclrokutvremote.activities;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quasanor.tclrokutvremote.R;

public class FireTVTutorialActivity extends AppCompatActivity {
    private TextView step1Text, step1SubText;
    private LinearLayout step1Layout;
    private TextView step2Text, step2SubText;
    private ConstraintLayout step2Layout;
    private ImageView arrow1, arrow2;
    private ImageView tutorialImage1, tutorialImage2;
    private Button replyButton, goButton;
    private ConstraintLayout rootLayout;

    /**
     * Alpha is reset to zero first so a replay starts from invisible rather than from the visible
     * end state. The timeline in ms runs like this: the step1 texts fade in at 0 and 900,
     * step1Layout slides from 1500 to 3000, the step2 texts fade in at 3000 and 4000, step2Layout
     * slides from 5000 to 6500, the arrows fade in at 6500 and 8000, the images slide at 7000 and
     * 8500, and rootLayout fades in at 9500.
     */
    public void startAnimations() {
        // alpha
        step1Text.setAlpha(0.0f);
        step1SubText.setAlpha(0.0f);

        step2Text.setAlpha(0.0f);
        step2SubText.setAlpha(0.0f);

        rootLayout.setAlpha(0.0f);

        // Screen size in pixels; its width sets the slide distances and the size of step2Layout.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        step1Text.animate().alpha(1.0f).setDuration(1000);
        step1SubText.animate().alpha(1.0f).setDuration(1000).setStartDelay(900);

        // The deltas are absolute pixels from the view's laid-out position. The view starts a full
        // screen width to the right and ends width minus its layout width from there, and
        // fillAfter keeps that end position.
        TranslateAnimation animation = new TranslateAnimation(width, width - step1Layout.getLayoutParams().width, 0, 0);
        animation.setDuration(1500);
        animation.setFillAfter(true);
        animation.setStartOffset(1500);
        step1Layout.startAnimation(animation);

        step2Text.animate().alpha(1.0f).setDuration(1000).setStartDelay(3000);
        step2SubText.animate().alpha(1.0f).setDuration(1000).setStartDelay(4000);

        // The width is set from the screen width: width × 8 × 0.12 = width × 0.96. For example,
        // a width of 1080 gives 1037 px. It must be set before animation2 reads it below.
        step2Layout.getLayoutParams().width = Math.round((width * 8) * 0.12f);

        // Slides in from just past the right edge like step1Layout. The start offset of 5000 ms
        // keeps this slide after the step2 texts have faded in.
        TranslateAnimation animation2 = new TranslateAnimation(width, width - step2Layout.getLayoutParams().width, 0, 0);
        animation2.setDuration(1500);
        animation2.setFillAfter(true);
        animation2.setStartOffset(5000);
        step2Layout.startAnimation(animation2);

        AlphaAnimation alpha1 = new AlphaAnimation(0.0f, 1.0f);
        alpha1.setDuration(500);
        alpha1.setFillAfter(true);
        alpha1.setStartOffset(6500);
        arrow1.startAnimation(alpha1);

        // The image slides in from the right by 0.36 of the screen width and ends at its own
        // place. For example, a 1080 px screen gives a start offset of about 389 px.
        TranslateAnimation animation3 = new TranslateAnimation(width * 0.36f, 0, 0, 0);
        animation3.setDuration(1000);
        animation3.setFillAfter(true);
        animation3.setStartOffset(7000);
        tutorialImage1.startAnimation(animation3);

        AlphaAnimation alpha2 = new AlphaAnimation(0.0f, 1.0f);
        alpha2.setDuration(500);
        alpha2.setFillAfter(true);
        alpha2.setStartOffset(8000);
        arrow2.startAnimation(alpha2);

        TranslateAnimation animation4 = new TranslateAnimation(width * 0.36f, 0, 0, 0);
        animation4.setDuration(1000);
        animation4.setFillAfter(true);
        animation4.setStartOffset(8500);
        tutorialImage2.startAnimation(animation4);

        rootLayout.animate().alpha(1.0f).setDuration(1000).setStartDelay(9500);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firetv);

        step1Text = findViewById(R.id.tv_step_1);
        step1SubText = findViewById(R.id.tv_step_1_1);
        step1Layout = findViewById(R.id.lin_step_1);

        step2Text = findViewById(R.id.tv_step_2);
        step2SubText = findViewById(R.id.tv_step_2_2);
        step2Layout = findViewById(R.id.lin_step_2);

        arrow1 = findViewById(R.id.arrow_1);
        arrow2 = findViewById(R.id.arrow_2);

        tutorialImage1 = findViewById(R.id.tut_1);
        tutorialImage2 = findViewById(R.id.tut_2);

        replyButton = findViewById(R.id.btn_reply);
        replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startAnimations();
            }
        });

        goButton = findViewById(R.id.btn_go);
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // rootLayout must be bound before startAnimations below, because that method sets and
        // animates its alpha.
        rootLayout = findViewById(R.id.constr);

        startAnimations();
    }
}
