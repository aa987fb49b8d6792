/*
 * Shows a remote-control screen. Each button asks DeviceManager which kind of device is selected,
 * walks an ordered chain of checks, and sends one key through the first transport that matches.
 * Every click listener sends its command and then calls countButtonClick. That method keeps a
 * saved click counter for non-premium users and asks PremiumManager for an ad on every interval-th
 * click. onCreateView also starts an in-app review request and a one-shot timer; when the timer
 * ends, showRatingDialog may appear. Its never-rate choice saves a flag that hides the dialog on
 * later views and launches the review flow that onReviewRequested captured.
 */
package app.remote;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.quasanor.tclrokutvremote.R;
import com.quasanor.tclrokutvremote.utils.androidtv.AndroidTVManager;

import lg.connectsdk.service.capability.KeyControl;
import lg.connectsdk.service.capability.MouseControl;
import lg.connectsdk.service.capability.PowerControl;
import lg.connectsdk.service.capability.TVControl;
import lg.connectsdk.service.capability.VizioKeyCode;
import lg.connectsdk.service.capability.VolumeControl;

import app.remote2.AppPrefs;
import app.remote2.DeviceManager;
import app.remote2.FireTvController;
import app.remote2.PremiumManager;
import app.remote2.RemoteRouter;

/**
 * The fragment holds no device connection itself. Every command goes through singletons looked up
 * by activity on each click, so the selected device can change between clicks without this
 * fragment being told.
 */
public class NetworkRemoteFragment extends androidx.fragment.app.Fragment {
    /**
     * Used only by the isVizio power branch to alternate between two codes. It starts true, so the
     * first press sends POWER. It lives in the fragment instance, so a new fragment starts again
     * at POWER whatever state the set is in.
     */
    private boolean powerOn = true;
    /**
     * Created in onCreateView and reused by requestReview to launch the flow for the ReviewInfo it
     * produced.
     */
    ReviewManager reviewManager;
    /**
     * Stays null until requestReviewFlow completes successfully; requestReview does nothing while
     * it is null.
     */
    private ReviewInfo reviewInfo;
    /**
     * Read once from the "haverate" preferences in onCreateView, before the timer starts. The
     * timer's onFinish reads this field, not the preference, so a flag saved later takes effect
     * only on the next onCreateView.
     */
    Boolean neverRate;
    /**
     * All assigned in onCreateView from R.layout.fragment_remote. They are null until then, and
     * findViewById returns null for any id missing from that layout.
     */
    private ImageButton btnUp, btnLeft, btnRight, btnDown, btnOk, btnBack, btnPower, btnHome, btnVolumeUp, btnVolumeDown, btnChannelUp, btnChannelDown, btnTools, btnInfo, btnGuide, btnHdmi, btnMenu, btnExit, btnMute, btnSource;

    /**
     * Takes no arguments and puts nothing in a Bundle, so the fragment reads all its state from
     * shared singletons and preferences at view creation.
     */
    public static NetworkRemoteFragment newInstance() {
        return new NetworkRemoteFragment();
    }

    /**
     * Counts a button press toward the ad interval, only when PremiumManager reports the user is
     * not premium; premium users leave the stored count untouched. Example with the default
     * interval of 5: a stored count of 9 becomes 10, 10 % 5 is 0, so showAdIfDue is called. A
     * stored count of 10 becomes 11, remainder 1, and nothing happens. With the default, the check
     * therefore fires on the 5th, 10th, 15th press and so on.
     */
    public void countButtonClick() {
        if (!PremiumManager.getInstance().isPremium(getActivity())) {
            // Both values come from AppPrefs. The count defaults to 0 and the interval to 5 when
            // no value is stored yet.
            int clickCount = AppPrefs.getInstance(getContext()).getInt("buttonClicksCount", 0);
            int adsInterval = AppPrefs.getInstance(getContext()).getInt("clicksAdsInterval", 5);
            int newClickCount = clickCount + 1;
            // The new count is written before the modulo test, so it is saved whether or not an ad
            // is requested.
            AppPrefs.getInstance(getContext()).putInt("buttonClicksCount", newClickCount);
            Log.v("value=i", ">>>" + clickCount);
            Log.v("value=i2", ">>>" + adsInterval);
            Log.v("value=i3", ">>>" + newClickCount);

            // Uses the incremented count, not the stored one, so the first press after a fresh
            // install counts as 1, not 0.
            int remainder = newClickCount % adsInterval;
            Log.v("value=i(percentage)", ">>>" + remainder);
            if (remainder == 0) {
                // Only requests an ad. Whether one is actually shown is decided inside
                // PremiumManager.
                PremiumManager.getInstance().showAdIfDue();
            }
        }
    }


    /**
     * Inflates the remote layout and starts two background flows, the review request and the
     * rating timer. It then binds a click listener to every button and returns the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote, container, false);

        reviewManager = ReviewManagerFactory.create(getContext());
        // Asynchronous: the result arrives later through onReviewRequested, so reviewInfo may
        // still be null when the dialog appears.
        Task request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> onReviewRequested(task));

        // Uses the same file and key that the never-rate button in showRatingDialog writes, so
        // choosing never-rate there turns this read to true next time.
        SharedPreferences prefs = getActivity().getSharedPreferences("haverate", getActivity().MODE_PRIVATE);
        neverRate = prefs.getBoolean("buffer1", false);

        // Offer the rating dialog once after a short delay unless the user already declined it
        new CountDownTimer(10 * 1000, 20 * 1000) {

            // The tick interval of 20 seconds is longer than the 10-second total, so no tick is
            // expected and only onFinish matters.
            public void onTick(long millisUntilFinished) {
            }

            // Runs once, about 10 seconds after onCreateView. It shows the dialog only if
            // neverRate was false at view creation.
            public void onFinish() {
                // Exceptions thrown by showRatingDialog are caught and ignored here, so a failure
                // to build or show the dialog does not propagate out of the timer callback.
                try {
                    if (!neverRate) {
                        showRatingDialog();
                    }
                } catch (Exception e) {
                }
            }
        }.start();

        // The casts assume each id names an ImageButton in fragment_remote. A different view type
        // there would throw ClassCastException at this point.
        btnUp = (ImageButton) view.findViewById(R.id.btn_up);
        btnLeft = (ImageButton) view.findViewById(R.id.btn_left);
        btnRight = (ImageButton) view.findViewById(R.id.btn_right);
        btnDown = (ImageButton) view.findViewById(R.id.btn_down);
        btnOk = (ImageButton) view.findViewById(R.id.btn_ok);
        btnPower = (ImageButton) view.findViewById(R.id.btn_onoff);
        btnGuide = (ImageButton) view.findViewById(R.id.btn_guide);
        btnHdmi = (ImageButton) view.findViewById(R.id.btn_hdmi);
        btnHome = (ImageButton) view.findViewById(R.id.btn_home);
        btnVolumeUp = (ImageButton) view.findViewById(R.id.btn_volup);
        btnVolumeDown = (ImageButton) view.findViewById(R.id.btn_voldown);
        btnChannelUp = (ImageButton) view.findViewById(R.id.btn_chup);
        btnChannelDown = (ImageButton) view.findViewById(R.id.btn_chdown);
        btnTools = (ImageButton) view.findViewById(R.id.btn_tools);
        btnInfo = (ImageButton) view.findViewById(R.id.btn_info);
        btnBack = (ImageButton) view.findViewById(R.id.btn_back);
        btnExit = (ImageButton) view.findViewById(R.id.btn_exit);
        btnMenu = (ImageButton) view.findViewById(R.id.btn_menu);
        btnMute = (ImageButton) view.findViewById(R.id.btn_mute);
        btnSource = (ImageButton) view.findViewById(R.id.btn_source);

        // OK is one of the buttons with a fourth, isWebOs, branch that sends a named button
        // through MouseControl.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Vibrates as a virtual key press before anything is sent, so the user feels the
                // press even when no branch sends a command.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // The checks run in a fixed order and the first true one wins, so a device that
                // answers true to more than one check is handled by the earliest.
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_ENTER");
                } else if (DeviceManager.getInstance(getActivity()).isFireTv()) {
                    // Sends a shell-style input keyevent line as text, with the trailing newline
                    // ending it. The FireTvController branches in this class all use this form
                    // with different numbers.
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 66\n");
                } else if (DeviceManager.getInstance(getActivity()).isWebOs()) {
                    // Checks both the connection and a non-null device before asking for the
                    // capability. getCapability returns null when the device lacks MouseControl,
                    // and then nothing is sent.
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice() != null) {
                        if (DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) != null) {
                            DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class).button("ENTER");
                        }
                    }
                } else if (DeviceManager.getInstance(getActivity()).isAndroidTv()) {
                    // The number for OK here (23) differs from the one sent on the
                    // FireTvController path (66). The two transports are not always given the same
                    // code for a button.
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(23);
                } else {
                    // The fallback passes a null listener, so no success or failure callback is
                    // received. Nothing is sent when not connected or when KeyControl is missing.
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class) != null) {
                        DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).ok(null);
                    }
                }
                // Runs whether or not any branch sent a command, so presses on an unsupported or
                // disconnected device still count toward the ad interval.
                countButtonClick();
            }
        });

        // Up has no isWebOs branch. A device for which only isWebOs is true therefore reaches the
        // KeyControl fallback instead of MouseControl.
        btnUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    // The log tag is the same for every branch; only the message tells which
                    // transport handled the press.
                    Log.v(">>>>FireTvControl",">>>SamsungControl");
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_UP");
                } else if (DeviceManager.getInstance(getActivity()).isFireTv()) {
                    Log.v(">>>>FireTvControl",">>>FireTVControl");
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 19\n");
                } else if (DeviceManager.getInstance(getActivity()).isAndroidTv()) {
                    Log.v(">>>>FireTvControl",">>>AndroidTVManager");
                    // Up, Down, Left, Right, Home, Back and volume send the same number on the
                    // FireTvController and AndroidTVManager paths, unlike OK and Tools.
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(19);
                } else {
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class) != null) {
                        Log.v(">>>>FireTvControl",">>>StreamingManager");
                        DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).up(null);
                    }
                }
                countButtonClick();
            }
        });

        // Follows the same four-way order as Up. The numbers 21 here and 22 for Right are shared
        // between the two numeric transports.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_LEFT");
                } else if (DeviceManager.getInstance(getActivity()).isFireTv()) {
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 21\n");
                } else if (DeviceManager.getInstance(getActivity()).isAndroidTv()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(21);
                } else {
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class) != null) {
                        DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).left(null);
                    }
                }
                countButtonClick();
            }
        });

        // Identical in shape to Left. Only the RemoteRouter command name, the shared key number
        // and the KeyControl method change.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_RIGHT");
                } else if (DeviceManager.getInstance(getActivity()).isFireTv()) {
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 22\n");
                } else if (DeviceManager.getInstance(getActivity()).isAndroidTv()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(22);
                } else {
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class) != null) {
                        DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).right(null);
                    }
                }
                countButtonClick();
            }
        });

        // Identical in shape to Up, without the log lines.
        btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_DOWN");
                } else if (DeviceManager.getInstance(getActivity()).isFireTv()) {
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 20\n");
                } else if (DeviceManager.getInstance(getActivity()).isAndroidTv()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(20);
                } else {
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class) != null) {
                        DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).down(null);
                    }
                }
                countButtonClick();
            }
        });

        // Power has an isVizio branch that Up does not. So a device for which isVizio is true gets
        // the toggling codes here but the KeyControl fallback on the arrow buttons.
        btnPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                // The RemoteRouter, FireTvController and AndroidTVManager paths each send one
                // power key per press, and this fragment keeps no on/off state for them.
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_POWER");
                } else if (DeviceManager.getInstance(getActivity()).isFireTv()) {
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 26\n");
                } else if (DeviceManager.getInstance(getActivity()).isAndroidTv()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(26);
                } else if (DeviceManager.getInstance(getActivity()).isVizio()) {
                    // Vizio alternates between the power-off and power-on codes
                    if (powerOn) {
                        // The flag is flipped before sending, so powerOn records which code the
                        // next press will use, not the device's actual state. Press 1 sends POWER
                        // (flag becomes false), press 2 sends POWER_ON (flag becomes true), press
                        // 3 sends POWER again.
                        powerOn = !powerOn;
                        DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.POWER, null);
                    } else {
                        powerOn = !powerOn;
                        DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.POWER_ON, null);
                    }

                } else {
                    // The final fallback only ever calls powerOff, so on this path the button
                    // cannot switch a device on.
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice().getCapability(PowerControl.class) != null) {
                        DeviceManager.getInstance(getActivity()).getDevice().getCapability(PowerControl.class).powerOff(null);
                    }
                }
                countButtonClick();
            }
        });


        // Home sends different commands for the RemoteRouter path depending on isLegacy.
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    // KEY_HOME goes to non-legacy routers and KEY_CONTENTS to legacy ones. The
                    // choice is made on every press, so a change in isLegacy applies from the next
                    // click.
                    if(!RemoteRouter.getInstance(getActivity()).isLegacy())
                        RemoteRouter.getInstance(getActivity()).sendCommand("KEY_HOME");
                    else
                        RemoteRouter.getInstance(getActivity()).sendCommand("KEY_CONTENTS");
                } else if (DeviceManager.getInstance(getActivity()).isFireTv()) {
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 3\n");
                } else if (DeviceManager.getInstance(getActivity()).isAndroidTv()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(3);
                } else {
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class) != null) {
                        DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).home(null);
                    }
                }
                countButtonClick();
            }
        });

        // Only three device kinds are handled and there is no fallback. Any other device gets
        // nothing sent, though haptics and the click count still happen.
        btnHdmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_HDMI");
                } else if (DeviceManager.getInstance(getActivity()).isAndroidTv()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(243);
                } else if (DeviceManager.getInstance(getActivity()).isVizio()) {
                    DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.KEY_HDMI, null);
                }
                countButtonClick();
            }
        });

        // Like HDMI, Guide has no FireTvController branch and no fallback, so those devices send
        // nothing.
        btnGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_GUIDE");
                } else if (DeviceManager.getInstance(getActivity()).isAndroidTv()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(172);
                } else if (DeviceManager.getInstance(getActivity()).isVizio()) {
                    DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.GUIDE, null);
                }
                countButtonClick();
            }
        });


        // The fallback uses VolumeControl, not KeyControl, so a device can support volume here
        // while lacking the key capability used by the arrows.
        btnVolumeUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_VOLUP");
                } else if (DeviceManager.getInstance(getActivity()).isFireTv()) {
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 24\n");
                } else if (DeviceManager.getInstance(getActivity()).isAndroidTv()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(24);
                } else {
                    // If no VolumeControl is available, the press is silently dropped.
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice().getCapability(VolumeControl.class) != null) {
                        DeviceManager.getInstance(getActivity()).getDevice().getCapability(VolumeControl.class).volumeUp(null);
                    }
                }
                countButtonClick();
            }
        });

        // Mirror of Volume Up, using the next key number and volumeDown.
        btnVolumeDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_VOLDOWN");
                } else if (DeviceManager.getInstance(getActivity()).isFireTv()) {
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 25\n");
                } else if (DeviceManager.getInstance(getActivity()).isAndroidTv()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(25);
                } else {
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice().getCapability(VolumeControl.class) != null) {
                        DeviceManager.getInstance(getActivity()).getDevice().getCapability(VolumeControl.class).volumeDown(null);
                    }
                }
                countButtonClick();
            }
        });

        // Channel buttons use TVControl in the fallback, a third capability type besides
        // KeyControl and VolumeControl.
        btnChannelUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_CHUP");
                } else if (DeviceManager.getInstance(getActivity()).isFireTv()) {
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 166\n");
                } else if (DeviceManager.getInstance(getActivity()).isAndroidTv()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(166);
                } else {
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice().getCapability(TVControl.class) != null) {
                        DeviceManager.getInstance(getActivity()).getDevice().getCapability(TVControl.class).channelUp(null);
                    }
                }
                countButtonClick();
            }
        });

        // Mirror of Channel Up, using channelDown and the following key number.
        btnChannelDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_CHDOWN");
                } else if (DeviceManager.getInstance(getActivity()).isFireTv()) {
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 167\n");
                } else if (DeviceManager.getInstance(getActivity()).isAndroidTv()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(167);
                } else {
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice().getCapability(TVControl.class) != null) {
                        DeviceManager.getInstance(getActivity()).getDevice().getCapability(TVControl.class).channelDown(null);
                    }
                }
                countButtonClick();
            }
        });

        // Back sends the same number (4) that Exit sends on the AndroidTVManager path.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_RETURN");
                } else if (DeviceManager.getInstance(getActivity()).isFireTv()) {
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 4\n");
                } else if (DeviceManager.getInstance(getActivity()).isAndroidTv()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(4);
                } else {
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class) != null) {
                        DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).back(null);
                    }
                }
                countButtonClick();
            }
        });

        // Tools has five branches and no generic fallback; devices matching none of them receive
        // nothing.
        btnTools.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_TOOLS");
                } else if (DeviceManager.getInstance(getActivity()).isFireTv()) {
                    // The FireTvController path sends 176 while the AndroidTVManager path sends
                    // 284, so the two transports do not share the Tools code.
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 176\n");
                } else if (DeviceManager.getInstance(getActivity()).isWebOs()) {
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice() != null) {
                        if (DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) != null) {
                            DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class).button("TOOLS");
                        }
                    }
                } else if (DeviceManager.getInstance(getActivity()).isAndroidTv()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(284);
                } else if (DeviceManager.getInstance(getActivity()).isVizio()) {
                    DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.TOOLS, null);
                }
                countButtonClick();
            }
        });

        // Exit has no FireTvController branch, so those devices send nothing for this button.
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_EXIT");
                } else if (DeviceManager.getInstance(getActivity()).isWebOs()) {
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice() != null) {
                        if (DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) != null) {
                            DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class).button("EXIT");
                        }
                    }
                } else if (DeviceManager.getInstance(getActivity()).isAndroidTv()) {
                    // On this path Exit sends 4, the same number Back sends, so the two buttons
                    // behave alike there.
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(4);
                } else if (DeviceManager.getInstance(getActivity()).isVizio()) {
                    DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.EXIT, null);
                }
                countButtonClick();
            }
        });

        // Info has no AndroidTVManager branch and no fallback. A device for which only isAndroidTv
        // is true therefore sends nothing.
        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_INFO");
                } else if (DeviceManager.getInstance(getActivity()).isFireTv()) {
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 165\n");
                } else if (DeviceManager.getInstance(getActivity()).isWebOs()) {
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice() != null) {
                        if (DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) != null) {
                            DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class).button("INFO");
                        }
                    }
                } else if (DeviceManager.getInstance(getActivity()).isVizio()) {
                    DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.INFO, null);
                }
                countButtonClick();
            }
        });

        // Menu sends 82 on both numeric transports and the name "MENU" on the MouseControl path.
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_MENU");
                } else if (DeviceManager.getInstance(getActivity()).isFireTv()) {
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 82\n");
                } else if (DeviceManager.getInstance(getActivity()).isWebOs()) {
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice() != null) {
                        if (DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) != null) {
                            DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class).button("MENU");
                        }
                    }
                } else if (DeviceManager.getInstance(getActivity()).isAndroidTv()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(82);
                } else if (DeviceManager.getInstance(getActivity()).isVizio()) {
                    DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.MENU, null);
                }
                countButtonClick();
            }
        });
        // Mute follows the Menu pattern with the shared number 164 and the name "MUTE".
        btnMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_MUTE");
                } else if (DeviceManager.getInstance(getActivity()).isFireTv()) {
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 164\n");
                } else if (DeviceManager.getInstance(getActivity()).isWebOs()) {
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice() != null) {
                        if (DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) != null) {
                            DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class).button("MUTE");
                        }
                    }
                } else if (DeviceManager.getInstance(getActivity()).isAndroidTv()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(164);
                } else if (DeviceManager.getInstance(getActivity()).isVizio()) {
                    DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.MUTE, null);
                }
                countButtonClick();
            }
        });
        // Source follows the Menu pattern with the shared number 178. Like the other five-branch
        // buttons, it has no generic fallback.
        btnSource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_SOURCE");
                } else if (DeviceManager.getInstance(getActivity()).isFireTv()) {
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 178\n");
                } else if (DeviceManager.getInstance(getActivity()).isWebOs()) {
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice() != null) {
                        if (DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) != null) {
                            DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class).button("SOURCE");
                        }
                    }
                } else if (DeviceManager.getInstance(getActivity()).isAndroidTv()) {
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(178);
                } else if (DeviceManager.getInstance(getActivity()).isVizio()) {
                    DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.SOURCE, null);
                }
                countButtonClick();
            }
        });


        // Returned with every listener attached; the review request and timer keep running after
        // this returns.
        return view;
    }

    /**
     * Completion callback for requestReviewFlow. reviewInfo is set only when the task succeeded;
     * on failure it keeps its previous value, null in practice, and requestReview then returns
     * without launching.
     */
    private void onReviewRequested(Task task) {
        if (task.isSuccessful()) {
            Log.v(">>>>>>myTag", "Review can be requested");
            reviewInfo = (ReviewInfo) task.getResult();
        } else {
            Log.v(">>>>>>myTag", "error");
        }
    }

    /**
     * Static because it touches no fragment state. It only logs, whatever the outcome of the flow.
     */
    private static void onReviewFlowFinished(Task task) {
        Log.v(">>>>>>myTag", "Review process completed");
    }

    /**
     * Uses the reviewInfo captured earlier; nothing is launched until onReviewRequested has stored
     * a successful result.
     */
    public void requestReview() {
        // Guards the case where the rating dialog's never-rate button is pressed before the review
        // request has completed, or after it failed.
        if (reviewInfo == null) {
            return;
        }
        // Needs the activity to host the review UI, so it is called while the dialog, and
        // therefore the fragment, is still attached.
        Task flow = reviewManager.launchReviewFlow(getActivity(), reviewInfo);
        flow.addOnCompleteListener(task -> onReviewFlowFinished(task));
    }

    /**
     * Builds and shows a custom dialog with two text buttons. Only the never-rate one changes
     * state: it saves the suppress flag and starts the review flow.
     */
    public void showRatingDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        // Looks up android.R.id.content inside this fragment's own view. It serves only as the
        // inflate parent with attachToRoot false, so the dialog layout is not added to it.
        ViewGroup viewGroup = getView().findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_smart, viewGroup, false);
        builder.setView(dialogView);
        builder.setTitle("Is your Remote Working?");
        // The dialog is created before the buttons are wired so both listeners can capture it and
        // dismiss it.
        androidx.appcompat.app.AlertDialog dialog = builder.create();

        // The variable is named btnRateNow but is bound to the view with id
        // dialog_rating_button_rate_later. Its click only dismisses the dialog and saves nothing,
        // so the dialog can appear again on the next onCreateView.
        TextView btnRateNow = ((TextView) dialogView.findViewById(R.id.dialog_rating_button_rate_later));
        btnRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Bound to the view with id dialog_rating_button_never_rate, despite the variable name.
        // This is the button that stops future dialogs.
        TextView btnRateLater = ((TextView) dialogView.findViewById(R.id.dialog_rating_button_never_rate));
        btnRateLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes buffer1 = true to the same "haverate" file that onCreateView reads, so
                // later views skip the timer's dialog. apply() writes in the background, so the
                // call does not block the click.
                SharedPreferences prefs = getActivity().getSharedPreferences("haverate", getActivity().MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("buffer1", true);
                editor.apply();
                // Launches the review flow only if onReviewRequested has stored a ReviewInfo;
                // otherwise the flag is saved and no review UI appears.
                requestReview();
                // Dismissed after requestReview starts the launch, so the review flow is started
                // while the dialog is still open.
                dialog.dismiss();
            }
        });
        // Shown from the timer's onFinish, so the fragment must still be attached; otherwise
        // getContext or getView can fail, and the timer's catch drops the exception.
        dialog.show();
    }
}
