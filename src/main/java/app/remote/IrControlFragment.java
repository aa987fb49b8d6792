/*
 * Shows a keypad of digit and colour keys and sends the matching infrared code when one is
 * pressed. onCreateView inflates fragment_control, binds the buttons, and gives each digit and
 * colour key a listener. The listener looks up a fixed key such as "button1" or "red" in the
 * shared IrCodeStore map, starts a fresh ControlIrTask with the stored string, and then calls
 * countClick. ControlIrTask splits that string into a carrier frequency and an on/off pattern on a
 * background thread and passes them to ConsumerIrManager. countClick advances a press counter in
 * AppPrefs that RemoteFragment also writes.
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
 * Has no arguments and no saved state of its own. Every button field is assigned in onCreateView,
 * so the fields can only be used after that call.
 */
public class IrControlFragment extends Fragment {
    /**
     * Digit keys. Each one sends the code stored under "button" followed by its digit, for example
     * "button7".
     */
    private ImageButton oneButton;
    private ImageButton twoButton;
    private ImageButton threeButton;
    private ImageButton fourButton;
    private ImageButton fiveButton;
    private ImageButton sixButton;
    private ImageButton sevenButton;
    private ImageButton eightButton;
    private ImageButton nineButton;
    private ImageButton zeroButton;
    /**
     * Colour keys. They send "red", "yellow", "green" and "blue", and each is hidden when the
     * store has no code under its key.
     */
    private ImageButton redButton;
    private ImageButton yellowButton;
    private ImageButton greenButton;
    private ImageButton blueButton;
    /**
     * Transport and navigation keys that exist in the layout. This screen attaches no listeners to
     * them and removes them with GONE in onCreateView.
     */
    private ImageButton minButton;
    private ImageButton forwardButton;
    private ImageButton pauseButton;
    private ImageButton playButton;
    private ImageButton rewindButton;
    private ImageButton previousButton;

    /**
     * Android needs a public no-argument constructor to recreate the fragment, for example after a
     * configuration change.
     */
    public IrControlFragment() {
    }

    /**
     * Creates the fragment without an arguments Bundle, because all setup happens in onCreateView.
     */
    public static IrControlFragment newInstance() {
        IrControlFragment fragment = new IrControlFragment();
        return fragment;
    }

    /**
     * Records one key press and calls PremiumManager.showAdIfDue on every adsInterval-th press.
     * Every listener calls this after its send step, whether or not a code was found.
     */
    public void countClick() {
        // When isPremium is true the whole block is skipped, so the counter does not advance and
        // nothing is called.
        if (!PremiumManager.getInstance().isPremium(getActivity())) {
            // RemoteFragment increments the same "buttonClicksCount" key, so presses on both
            // screens add to one total. The interval defaults to 5 when none is stored.
            int count = AppPrefs.getInstance(getContext()).getInt("buttonClicksCount", 0);
            int adsInterval = AppPrefs.getInstance(getContext()).getInt("clicksAdsInterval", 5);
            count++;
            // The new value is stored before the check, so the next call starts from it.
            AppPrefs.getInstance(getContext()).putInt("buttonClicksCount", count);
            // With the default interval of 5, a stored count of 9 becomes 10, and 10 % 5 == 0, so
            // showAdIfDue runs. The next press makes 11, and nothing more happens until 15.
            if (count % adsInterval == 0) {
                PremiumManager.getInstance().showAdIfDue();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_control, container, false);

        // Each id must exist in fragment_control. A missing id leaves the field null, and the
        // setOnClickListener or setVisibility call on it would throw.
        oneButton = (rootView.findViewById(R.id.btn_1));
        twoButton = (rootView.findViewById(R.id.btn_2));
        threeButton = (rootView.findViewById(R.id.btn_3));
        fourButton = (rootView.findViewById(R.id.btn_4));
        fiveButton = (rootView.findViewById(R.id.btn_5));
        sixButton = (rootView.findViewById(R.id.btn_6));
        sevenButton = (rootView.findViewById(R.id.btn_7));
        eightButton = (rootView.findViewById(R.id.btn_8));
        nineButton = (rootView.findViewById(R.id.btn_9));
        zeroButton = (rootView.findViewById(R.id.btn_0));

        // These six keys are looked up only so they can be hidden further down.
        previousButton = (rootView.findViewById(R.id.btn_pre));
        minButton = (rootView.findViewById(R.id.btn_min));
        forwardButton = (rootView.findViewById(R.id.btn_forward));
        rewindButton = (rootView.findViewById(R.id.btn_rewind));
        playButton = (rootView.findViewById(R.id.btn_play));
        pauseButton = (rootView.findViewById(R.id.btn_pause));

        // The colour keys map to layout ids btn_a to btn_d in the order red, yellow, green, blue.
        redButton = (rootView.findViewById(R.id.btn_a));
        yellowButton = (rootView.findViewById(R.id.btn_b));
        greenButton = (rootView.findViewById(R.id.btn_c));
        blueButton = (rootView.findViewById(R.id.btn_d));

        // All fourteen listeners follow the same order: haptic feedback, then send the code if the
        // store has one, then count the press.
        oneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Feedback comes before the store lookup, so the key responds to touch even when
                // it has no code.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // containsKey guards the send, so a missing key starts no task. Each press builds
                // a new task because an AsyncTask instance can run only once. The default serial
                // executor runs the tasks one after another, so rapid presses go out in order.
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("button1"))
                    new ControlIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("button1"));
                // The press is counted even when no code was sent.
                countClick();
            }
        });

        twoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("button2"))
                    new ControlIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("button2"));
                countClick();
            }
        });

        threeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("button3"))
                    new ControlIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("button3"));
                countClick();
            }
        });

        fourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("button4"))
                    new ControlIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("button4"));
                countClick();
            }
        });

        fiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("button5"))
                    new ControlIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("button5"));
                countClick();
            }
        });

        sixButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("button6"))
                    new ControlIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("button6"));
                countClick();
            }
        });

        sevenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("button7"))
                    new ControlIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("button7"));
                countClick();
            }
        });

        eightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("button8"))
                    new ControlIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("button8"));
                countClick();
            }
        });

        nineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("button9"))
                    new ControlIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("button9"));
                countClick();
            }
        });

        zeroButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("button0"))
                    new ControlIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("button0"));
                countClick();
            }
        });

        redButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("red"))
                    new ControlIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("red"));
                countClick();
            }
        });

        yellowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("yellow"))
                    new ControlIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("yellow"));
                countClick();
            }
        });

        greenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("green"))
                    new ControlIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("green"));
                countClick();
            }
        });

        blueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (IrCodeStore.getInstance(getContext()).codes.containsKey("blue"))
                    new ControlIrTask().execute(IrCodeStore.getInstance(getContext()).codes.get("blue"));
                countClick();
            }
        });

        // GONE takes these keys out of the layout, so they also take up no space.
        previousButton.setVisibility(View.GONE);
        minButton.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        forwardButton.setVisibility(View.GONE);
        rewindButton.setVisibility(View.GONE);

        // Visibility is decided once, when the view is built. A code added to IrCodeStore later
        // does not show its key until onCreateView runs again.
        if (IrCodeStore.getInstance(getContext()).codes.containsKey("red"))
            redButton.setVisibility(View.VISIBLE);
        else
            redButton.setVisibility(View.GONE);

        if (IrCodeStore.getInstance(getContext()).codes.containsKey("yellow"))
            yellowButton.setVisibility(View.VISIBLE);
        else
            yellowButton.setVisibility(View.GONE);

        if (IrCodeStore.getInstance(getContext()).codes.containsKey("green"))
            greenButton.setVisibility(View.VISIBLE);
        else
            greenButton.setVisibility(View.GONE);

        if (IrCodeStore.getInstance(getContext()).codes.containsKey("blue"))
            blueButton.setVisibility(View.VISIBLE);
        else
            blueButton.setVisibility(View.GONE);


        return rootView;
    }

    /**
     * Sends one code string per execution. As an inner class it calls the fragment's getContext()
     * at run time, not when the task is created.
     */
    private class ControlIrTask extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(String... params) {
            // Only the first argument is read. The listeners always pass exactly one string.
            String str = params[0];

            try {
                // The fragment may be detached by the time the background thread runs. In that
                // case getContext() returns null and nothing is sent.
                if (!(getContext() == null)) {
                    // "consumer_ir" equals Context.CONSUMER_IR_SERVICE. The result can be null
                    // when the device has no such service, which the next check handles.
                    ConsumerIrManager irManager = (ConsumerIrManager) getContext().getSystemService("consumer_ir");
                    if (!(irManager == null)) {
                        try {
                            // When the device has no emitter, or the code is null, nothing is sent
                            // and nothing is reported.
                            if (irManager.hasIrEmitter() && str != null) {
                                // First value is the carrier frequency, the rest is the on/off pattern
                                String[] parts = str.split(",");
                                // For example, "38000,342,171,21" splits into four parts. pattern
                                // gets the three durations 342, 171 and 21, and 38000 becomes the
                                // carrier frequency in hertz. Under ConsumerIrManager's contract
                                // the durations alternate on and off, in microseconds.
                                int[] pattern = new int[parts.length - 1];

                                // parseInt does not trim, so " 342" fails. Any non-numeric entry
                                // throws NumberFormatException here, skips the transmit, and is
                                // caught by the outer catch further down.
                                for (int index = 0; index < pattern.length; ++index) {
                                    pattern[index] = Integer.parseInt(parts[index + 1]);
                                }

                                try {
                                    // transmit is synchronous and returns only after the pattern
                                    // is sent, which is why this runs off the main thread.
                                    // NumberFormatException extends IllegalArgumentException, so a
                                    // bad frequency, including the single empty part from an empty
                                    // string, is also caught here.
                                    irManager.transmit(Integer.parseInt(parts[0]), pattern);
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            // Parse failures from the pattern loop arrive here. They are only
                            // printed, and the user sees no error.
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
            }

            // A Void task must still return a value, and null is the only one it can return.
            return null;
        }

        /**
         * Nothing runs on the main thread after sending, so the screen gives no sign of success or
         * failure.
         */
        @Override
        public void onPostExecute(Void v) {
        }
    }


}
