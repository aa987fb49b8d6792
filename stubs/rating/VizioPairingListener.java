// Stand-in for a rating-dialog library (the app calls it under this name and, obfuscated, under
// another). It shows plain dialogs with the texts set: a star rating with "later" and "never";
// a rating of at least starsRequired leads to the thanks dialog, which opens the store page; a
// lower one to the feedback dialog, whose text goes to the FeedbackListener.
package rating;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;

public class VizioPairingListener {
    private static VizioPairingListener instance;

    private final Context context;
    private int minStars;
    private int minRating;
    private int starsRequired;
    private boolean showPrompt;
    private FeedbackListener feedbackListener;
    private String title, laterText, neverText;
    private boolean cancelable;
    private String thanksTitle, thanksMessage, thanksPositiveText, thanksNegativeText;
    private boolean thanksCancelable;
    private String feedbackTitle, feedbackMessage, feedbackSubmitText, feedbackCancelText;
    private boolean feedbackCancelable;

    private VizioPairingListener(Context context) {
        this.context = context;
    }

    /** One instance per context, so each call from the same screen configures the same dialogs. */
    public static synchronized VizioPairingListener getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new VizioPairingListener(context);
        }
        return instance;
    }

    public VizioPairingListener setMinStars(int stars) {
        minStars = stars;
        return this;
    }

    public VizioPairingListener setMinRating(int rating) {
        minRating = rating;
        return this;
    }

    public VizioPairingListener setStarsRequired(int stars) {
        starsRequired = stars;
        return this;
    }

    public VizioPairingListener setShowPrompt(boolean show) {
        showPrompt = show;
        return this;
    }

    public VizioPairingListener setFeedbackListener(FeedbackListener listener) {
        feedbackListener = listener;
        return this;
    }

    public VizioPairingListener setTitle(String text) {
        title = text;
        return this;
    }

    public VizioPairingListener setLaterText(String text) {
        laterText = text;
        return this;
    }

    public VizioPairingListener setNeverText(String text) {
        neverText = text;
        return this;
    }

    public VizioPairingListener setCancelable(boolean value) {
        cancelable = value;
        return this;
    }

    public VizioPairingListener setThanksTitle(String text) {
        thanksTitle = text;
        return this;
    }

    public VizioPairingListener setThanksMessage(String text) {
        thanksMessage = text;
        return this;
    }

    public VizioPairingListener setThanksPositiveText(String text) {
        thanksPositiveText = text;
        return this;
    }

    public VizioPairingListener setThanksNegativeText(String text) {
        thanksNegativeText = text;
        return this;
    }

    public VizioPairingListener setThanksCancelable(boolean value) {
        thanksCancelable = value;
        return this;
    }

    public VizioPairingListener setFeedbackTitle(String text) {
        feedbackTitle = text;
        return this;
    }

    public VizioPairingListener setFeedbackMessage(String text) {
        feedbackMessage = text;
        return this;
    }

    public VizioPairingListener setFeedbackSubmitText(String text) {
        feedbackSubmitText = text;
        return this;
    }

    public VizioPairingListener setFeedbackCancelText(String text) {
        feedbackCancelText = text;
        return this;
    }

    public VizioPairingListener setFeedbackCancelable(boolean value) {
        feedbackCancelable = value;
        return this;
    }

    /**
     * Shows the rating dialog, unless the prompt is off or the user chose "never". It is posted to
     * the main thread, so texts set right after this call are shown.
     */
    public void showPrompt() {
        if (!showPrompt || prefs().getBoolean("never", false)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(this::showRating);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("rating_dialog", Context.MODE_PRIVATE);
    }

    private void showRating() {
        RatingBar stars = new RatingBar(context);
        stars.setNumStars(5);
        stars.setStepSize(1);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(stars, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(frame)
                .setNeutralButton(laterText, null)
                .setNegativeButton(neverText, (d, which) -> prefs().edit().putBoolean("never", true).apply())
                .setCancelable(cancelable)
                .show();
        stars.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (!fromUser || rating < Math.max(1, Math.max(minStars, minRating))) {
                return;
            }
            dialog.dismiss();
            if (rating >= starsRequired) {
                showThanks();
            } else {
                showFeedback();
            }
        });
    }

    private void showThanks() {
        new AlertDialog.Builder(context)
                .setTitle(thanksTitle)
                .setMessage(thanksMessage)
                .setPositiveButton(thanksPositiveText, (d, which) -> openStorePage())
                .setNegativeButton(thanksNegativeText, null)
                .setCancelable(thanksCancelable)
                .show();
    }

    private void openStorePage() {
        prefs().edit().putBoolean("never", true).apply();
        Uri page = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(new Intent(Intent.ACTION_VIEW, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void showFeedback() {
        EditText text = new EditText(context);
        new AlertDialog.Builder(context)
                .setTitle(feedbackTitle)
                .setMessage(feedbackMessage)
                .setView(text)
                .setPositiveButton(feedbackSubmitText, (d, which) -> {
                    if (feedbackListener != null) {
                        feedbackListener.onFeedbackReceived(text.getText().toString());
                    }
                })
                .setNegativeButton(feedbackCancelText, null)
                .setCancelable(feedbackCancelable)
                .show();
    }
}
