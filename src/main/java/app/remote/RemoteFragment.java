/*
 * Shows the main remote screen (direction pad, OK, power, volume, channel, back, menu, mute,
 * source and a channel-list key) and sends the stored infrared code for each press. onCreateView
 * inflates fragment_remote, binds twenty buttons, and gives fifteen of them listeners that look up
 * fixed keys in IrCodeStore and start a new RemoteIrTask. It then swaps two key images and hides
 * five keys. RemoteIrTask turns the comma-separated code into a frequency and a pattern in the
 * background and calls ConsumerIrManager.transmit. Every press also goes through countClick, which
 * shares its AppPrefs counter with IrControlFragment.
 */
package app.remote;

import android.hardware.ConsumerIrManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import app.remote2.AppPrefs;
import app.remote2.IrCodeStore;
import app.remote2.PremiumManager;

import com.quasanor.tclrokutvremote.R;

/**
 * The button fields hold references only after onCreateView has run.
 */
public class RemoteFragment extends Fragment {
    /**
     * All twenty fields are assigned in onCreateView. tools, info, guide, hdmi and home get no
     * listener and are made invisible there.
     */
    private ImageButton upButton;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private ImageButton downButton;
    private ImageButton okButton;
    private ImageButton powerButton;
    private ImageButton guideButton;
    private ImageButton hdmiButton;
    private ImageButton homeButton;
    private ImageButton volumeUpButton;
    private ImageButton volumeDownButton;
    private ImageButton channelUpButton;
    private ImageButton channelDownButton;
    private ImageButton toolsButton;
    private ImageButton infoButton;
    private ImageButton backButton;
    private ImageButton exitButton;
    private ImageButton menuButton;
    private ImageButton muteButton;
    private ImageButton sourceButton;

    /**
     * The framework needs this public no-argument constructor to recreate the fragment.
     */
    public RemoteFragment() {
    }

    /**
     * Creates the fragment without an arguments Bundle.
     */
    public static RemoteFragment newInstance() {
        RemoteFragment fragment = new RemoteFragment();
        return fragment;
    }

    /**
     * Records a press for non-premium users and calls showAdIfDue whenever the running total is a
     * multiple of the stored interval. The logic matches IrControlFragment's countClick and uses
     * the same preference keys.
     */
    public void countClick() {
        if (!PremiumManager.getInstance().isPremium(getActivity())) {
            int count = AppPrefs.getInstance(getContext()).getInt("buttonClicksCount", 0);
            // When no interval is stored, 5 is used.
            int adsInterval = AppPrefs.getInstance(getContext()).getInt("clicksAdsInterval", 5);
            count++;
            AppPrefs.getInstance(getContext()).putInt("buttonClicksCount", count);
            // With an interval of 3, the totals 3, 6 and 9 trigger the call and the others do not.
            // The total includes presses made on the keypad screen.
            if (count % adsInterval == 0) {
                PremiumManager.getInstance().showAdIfDue();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view itself.
        View rootView = inflater.inflate(R.layout.fragment_remote, container, false);
        // Each id must be present in fragment_remote, because every field is used further down.
        upButton = rootView.findViewById(R.id.btn_up);
        leftButton = rootView.findViewById(R.id.btn_left);
        rightButton = rootView.findViewById(R.id.btn_right);
        downButton = rootView.findViewById(R.id.btn_down);
        okButton = rootView.findViewById(R.id.btn_ok);
        powerButton = rootView.findViewById(R.id.btn_onoff);
        guideButton = rootView.findViewById(R.id.btn_guide);
        hdmiButton = rootView.findViewById(R.id.btn_hdmi);
        homeButton = rootView.findViewById(R.id.btn_home);
        volumeUpButton = rootView.findViewById(R.id.btn_volup);
        volumeDownButton = rootView.findViewById(R.id.btn_voldown);
        channelUpButton = rootView.findViewById(R.id.btn_chup);
        channelDownButton = rootView.findViewById(R.id.btn_chdown);
        toolsButton = rootView.findViewById(R.id.btn_tools);
        infoButton = rootView.findViewById(R.id.btn_info);
        backButton = rootView.findViewById(R.id.btn_back);
        exitButton = rootView.findViewById(R.id.btn_exit);
        menuButton = rootView.findViewById(R.id.btn_menu);
        muteButton = rootView.findViewById(R.id.btn_mute);
        sourceButton = rootView.findViewById(R.id.btn_source);

        // Each of the fifteen listeners gives haptic feedback, sends the code stored under its key
        // if there is one, and then counts the press.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // The store keys do not always match the field names. powerButton uses layout id
                // btn_onoff with key "power", exitButton sends "chlist", and sourceButton sends
                // "av".
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("ok"))
                    new RemoteIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("ok"));
                // Counting happens even when the store has no code and nothing was sent.
                countClick();
            }
        });

        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("up"))
                    new RemoteIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("up"));
                countClick();
            }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("left"))
                    new RemoteIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("left"));
                countClick();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("right"))
                    new RemoteIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("right"));
                countClick();
            }
        });
        downButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("down"))
                    new RemoteIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("down"));
                countClick();
            }
        });
        powerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("power"))
                    new RemoteIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("power"));
                countClick();
            }
        });
        volumeUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("volup"))
                    new RemoteIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("volup"));
                countClick();
            }
        });
        volumeDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("voldown"))
                    new RemoteIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("voldown"));
                countClick();
            }
        });
        channelUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("chup"))
                    new RemoteIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("chup"));
                countClick();
            }
        });
        channelDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("chdown"))
                    new RemoteIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("chdown"));
                countClick();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("back"))
                    new RemoteIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("back"));
                countClick();
            }
        });
        // This key sends the channel-list code, and its image is switched to btn_chlist further
        // down to match.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("chlist"))
                    new RemoteIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("chlist"));
                countClick();
            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("menu"))
                    new RemoteIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("menu"));
                countClick();
            }
        });
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("mute"))
                    new RemoteIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("mute"));
                countClick();
            }
        });
        // The source key sends the code stored under "av".
        sourceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("av"))
                    new RemoteIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("av"));
                countClick();
            }
        });
        // These image and visibility changes do not depend on the listeners, so their order
        // relative to them does not matter.
        exitButton.setImageResource(R.drawable.btn_chlist);
        // The back key keeps sending "back" but shows the btn_index image.
        backButton.setImageResource(R.drawable.btn_index);
        // INVISIBLE, unlike GONE, keeps each key's space, so the surrounding keys stay where the
        // layout puts them.
        toolsButton.setVisibility(View.INVISIBLE);
        infoButton.setVisibility(View.INVISIBLE);
        guideButton.setVisibility(View.INVISIBLE);
        hdmiButton.setVisibility(View.INVISIBLE);
        homeButton.setVisibility(View.INVISIBLE);

        return rootView;
    }

    /**
     * Sends one code string per execution on a background thread and has no result or UI step. A
     * new instance is created for every press.
     */
    private class RemoteIrTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(String... params) {
            // The listeners always pass exactly one string, and only that one is read.
            String str = params[0];

            try {
                // A null context means the fragment was detached before the task ran, and the code
                // is dropped.
                if (!(getContext() == null)) {
                    ConsumerIrManager irManager = (ConsumerIrManager) getContext().getSystemService("consumer_ir");
                    // && short-circuits, so hasIrEmitter is called only after irManager is known
                    // to be non-null.
                    if (!(irManager == null) && irManager.hasIrEmitter() && str != null) {
                        // First value is the carrier frequency, the rest is the on/off pattern
                        String[] parts = str.split(",");
                        // For example, "40000,500,500" gives pattern {500, 500} and a carrier
                        // frequency of 40000. A string with no comma gives an empty pattern.
                        int[] pattern = new int[parts.length - 1];

                        // A non-numeric entry throws NumberFormatException out of this loop. The
                        // outer empty catch swallows it without printing anything, whereas a bad
                        // frequency is printed by the catch below.
                        for (int index = 0; index < pattern.length; ++index) {
                            pattern[index] = Integer.parseInt(parts[index + 1]);
                        }

                        try {
                            // transmit blocks until the pattern has been sent.
                            // NumberFormatException from parsing parts[0] is an
                            // IllegalArgumentException, so it is caught here too.
                            irManager.transmit(Integer.parseInt(parts[0]), pattern);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
            }

            // Void tasks return null because there is no result to deliver.
            return null;
        }

        /**
         * Nothing is shown after sending, so a failed transmit is invisible to the user.
         */
        @Override
        public void onPostExecute(Void v) {

        }

    }


}
