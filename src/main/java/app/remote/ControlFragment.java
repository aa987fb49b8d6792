/*
 * Shows a TV remote keypad with digits, two extra keys, transport controls and four colour keys,
 * and turns each press into a command for whichever kind of device DeviceManager reports as
 * selected. Every click handler gives haptic feedback and then walks an if/else chain of
 * DeviceManager predicates, so the first predicate that is true picks the transport. A branch
 * sends either a string command through RemoteRouter, a capability call on the connected device
 * (MouseControl, KeyControl, TVControl or MediaControl), an "input keyevent" text line through
 * FireTvController, or an integer key code through AndroidTVManager. Each handler then calls
 * countClickForAd, which keeps a persistent press counter in AppPrefs and asks PremiumManager for
 * an ad at a fixed interval. onCreateView hides the keys that have no branch for the device type
 * current at inflation time.
 */
package app.remote;

import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.quasanor.tclrokutvremote.R;
import com.quasanor.tclrokutvremote.utils.androidtv.AndroidTVManager;

import lg.connectsdk.service.capability.KeyControl;
import lg.connectsdk.service.capability.MediaControl;
import lg.connectsdk.service.capability.MouseControl;
import lg.connectsdk.service.capability.TVControl;
import lg.connectsdk.service.capability.VizioKeyCode;

import app.remote2.AppPrefs;
import app.remote2.DeviceManager;
import app.remote2.FireTvController;
import app.remote2.PremiumManager;
import app.remote2.RemoteRouter;

/**
 * Keeps no device state of its own: every handler looks up the DeviceManager, RemoteRouter,
 * FireTvController and AndroidTVManager singletons through getActivity() at click time, so it
 * always acts on whatever device is selected when the key is pressed.
 */
public class ControlFragment extends Fragment {

    /**
     * The view fields are null until onCreateView binds them, and are then used only inside that
     * method to attach listeners and set visibility.
     */
    private ImageButton digit1Button;
    private ImageButton digit2Button;
    private ImageButton digit3Button;
    private ImageButton digit4Button;
    private ImageButton digit5Button;
    private ImageButton digit6Button;
    private ImageButton digit7Button;
    private ImageButton digit8Button;
    private ImageButton digit9Button;
    private ImageButton digit0Button;
    private ImageButton rewindButton;
    private ImageButton fastForwardButton;
    private ImageButton playButton;
    private ImageButton pauseButton;
    /**
     * The four colour-key fields are hidden in onCreateView for the isFireTv(), isAndroidTv() and
     * isVizio() types.
     */
    private ImageButton redButton;
    private ImageButton yellowButton;
    private ImageButton greenButton;
    private ImageButton blueButton;
    /**
     * Bound to R.id.btn_min. Its handler sends the "KEY_TTX_MIX" / TTX_MIX command.
     */
    private ImageButton teletextButton;
    /**
     * Bound to R.id.btn_pre. Its handler sends channel-down commands on every branch it has.
     */
    private ImageButton channelDownButton;

    /**
     * Uses the no-argument constructor and attaches no arguments Bundle, so the fragment needs no
     * setup before it is shown.
     */
    public static ControlFragment newInstance() {
        ControlFragment fragment = new ControlFragment();
        return fragment;
    }
    /**
     * Runs after every key press, even when no command went out, for example when the device was
     * not connected. For premium users it returns before touching the counter, so their presses
     * are never counted.
     */
    public void countClickForAd() {
        boolean isPremium =
                PremiumManager.getInstance().isPremium(getActivity());
        if (isPremium) return;

        // The press count is read and written through AppPrefs, so it survives across fragment
        // instances and app restarts. Keys other than these two are not used here.
        int n = AppPrefs.getInstance(getContext()).getInt("buttonClicksCount", 0);
        // The interval comes from prefs, with 5 as the default when nothing has been stored.
        int freq = AppPrefs.getInstance(getContext()).getInt("clicksAdsInterval", 5);
        int newCount = n + 1;
        // The incremented count is stored before the interval check, so the stored value already
        // includes the press that might trigger an ad.
        AppPrefs.getInstance(getContext()).putInt("buttonClicksCount", newCount);

        // Worked example with the default interval of 5: a stored count of 9 becomes 10, and 10 %
        // 5 == 0 calls showAdIfDue. A stored 10 becomes 11, which gives no call. Whether an ad
        // actually appears is up to PremiumManager.
        if (newCount % freq == 0) {
            PremiumManager.getInstance().showAdIfDue();
        }
    }
    /**
     * Inflates the layout, binds the twenty buttons, attaches one anonymous listener per button,
     * then hides keys by device type. The visibility choice is made once per view creation, so a
     * device type change is only reflected when the view is inflated again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_control, container, false);
        // Digit buttons map to R.id.btn_0 through R.id.btn_9. findViewById returns null if the
        // layout lacks an id, and the setOnClickListener calls below need every one of them
        // present.
        digit1Button = view.findViewById(R.id.btn_1);
        digit2Button = view.findViewById(R.id.btn_2);
        digit3Button = view.findViewById(R.id.btn_3);
        digit4Button = view.findViewById(R.id.btn_4);
        digit5Button = view.findViewById(R.id.btn_5);
        digit6Button = view.findViewById(R.id.btn_6);
        digit7Button = view.findViewById(R.id.btn_7);
        digit8Button = view.findViewById(R.id.btn_8);
        digit9Button = view.findViewById(R.id.btn_9);
        digit0Button = view.findViewById(R.id.btn_0);

        // The channel-down and teletext fields are bound to the ids btn_pre and btn_min, and the
        // colour keys red, yellow, green and blue to btn_a, btn_b, btn_c and btn_d.
        channelDownButton = view.findViewById(R.id.btn_pre);
        teletextButton = view.findViewById(R.id.btn_min);
        fastForwardButton = view.findViewById(R.id.btn_forward);
        rewindButton = view.findViewById(R.id.btn_rewind);
        playButton = view.findViewById(R.id.btn_play);
        pauseButton = view.findViewById(R.id.btn_pause);
        redButton = view.findViewById(R.id.btn_a);
        yellowButton = view.findViewById(R.id.btn_b);
        greenButton = view.findViewById(R.id.btn_c);
        blueButton = view.findViewById(R.id.btn_d);

        // Every digit handler follows the same pattern and differs only in the digit-specific
        // values passed on each branch.
        digit1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Haptic feedback is given before any device check, so the key responds to the
                // touch even when nothing is sent.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // The isSamsungTv() check comes first, so if more than one predicate were true,
                // the RemoteRouter string command would win over every other transport.
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()){
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_1");
                }else if(DeviceManager.getInstance(getActivity()).isWebOs()){
                    // The isWebOs() path sends only when the device is connected, the device
                    // object is non-null and it exposes MouseControl. If any check fails, the
                    // press is silently dropped but still counted for ads.
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice() != null && DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) != null) {
                        MouseControl mouseControl = DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class);
                        // The digit is passed as a button-name string, not as a numeric code.
                        mouseControl.button("1");
                    }
                }else if(DeviceManager.getInstance(getActivity()).isFireTv()){
                    // FireTvController receives a whole shell command line, and the trailing
                    // newline ends that line. Digit codes on this path run from 145 for 1 to 153
                    // for 9, with 144 for 0.
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 145\n");
                }else if(DeviceManager.getInstance(getActivity()).isAndroidTv()){
                    // AndroidTVManager takes an integer code. On this path the code is the digit
                    // plus 7 (1 → 8, 9 → 16), and 0 maps to 7.
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(8);
                }else if (DeviceManager.getInstance(getActivity()).isVizio()){
                    // Unlike the isWebOs() branch, this one does not check the connection or
                    // capability before the call. The null argument means no result listener is
                    // attached.
                    DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.NUM_1, null);
                }
                // Counting happens after the branch chain and outside every guard, so a press
                // counts toward ads whatever the device type or connection state.
                countClickForAd();
            }
        });
        digit2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as digit 1: haptic feedback first, then the first matching device
                // predicate decides the transport.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()){
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_2");
                }else if(DeviceManager.getInstance(getActivity()).isWebOs()){
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice() != null && DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) != null) {
                        MouseControl mouseControl = DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class);
                        mouseControl.button("2");
                    }
                }else if(DeviceManager.getInstance(getActivity()).isFireTv()){
                    // Follows the sequence started by digit 1: 145 + 1 = 146 for digit 2.
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 146\n");
                }else if(DeviceManager.getInstance(getActivity()).isAndroidTv()){
                    // Digit plus 7: 2 + 7 = 9.
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(9);
                }else if(DeviceManager.getInstance(getActivity()).isVizio()){
                    DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.NUM_2, null);
                }
                countClickForAd();
            }
        });
        digit3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // Samsung branch command strings are built as "KEY_" followed by the digit.
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()){
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_3");
                }else if(DeviceManager.getInstance(getActivity()).isWebOs()){
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice() != null && DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) != null) {
                        MouseControl mouseControl = DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class);
                        mouseControl.button("3");
                    }
                }else if(DeviceManager.getInstance(getActivity()).isFireTv()){
                    // 145 + 2 = 147 for digit 3.
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 147\n");
                }else if(DeviceManager.getInstance(getActivity()).isAndroidTv()){
                    // 3 + 7 = 10.
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(10);
                }else if (DeviceManager.getInstance(getActivity()).isVizio()){
                    DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.NUM_3, null);
                }
                countClickForAd();
            }
        });
        digit4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // When no predicate matches, for example no device selected, no branch runs and
                // only countClickForAd is called.
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()){
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_4");
                }else if(DeviceManager.getInstance(getActivity()).isWebOs()){
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice() != null && DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) != null) {
                        MouseControl mouseControl = DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class);
                        mouseControl.button("4");
                    }
                }else if(DeviceManager.getInstance(getActivity()).isFireTv()){
                    // 145 + 3 = 148 for digit 4.
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 148\n");
                }else if(DeviceManager.getInstance(getActivity()).isAndroidTv()){
                    // 4 + 7 = 11.
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(11);
                }else if (DeviceManager.getInstance(getActivity()).isVizio()){
                    DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.NUM_4, null);
                }
                countClickForAd();
            }
        });
        digit5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // Each predicate call goes back to DeviceManager.getInstance(getActivity()), so
                // the fragment must still be attached to an activity when the click arrives.
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()){
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_5");
                }else if(DeviceManager.getInstance(getActivity()).isWebOs()){
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice() != null && DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) != null) {
                        MouseControl mouseControl = DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class);
                        mouseControl.button("5");
                    }
                }else if(DeviceManager.getInstance(getActivity()).isFireTv()){
                    // 145 + 4 = 149 for digit 5.
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 149\n");
                }else if(DeviceManager.getInstance(getActivity()).isAndroidTv()){
                    // 5 + 7 = 12.
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(12);
                }else if (DeviceManager.getInstance(getActivity()).isVizio()){
                    DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.NUM_5, null);
                }
                countClickForAd();
            }
        });
        digit6Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // The isVizio() check is last in the chain, so it applies only when none of the
                // four earlier predicates matched.
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()){
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_6");
                }else if(DeviceManager.getInstance(getActivity()).isWebOs()){
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice() != null && DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) != null) {
                        MouseControl mouseControl = DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class);
                        mouseControl.button("6");
                    }
                }else if(DeviceManager.getInstance(getActivity()).isFireTv()){
                    // 145 + 5 = 150 for digit 6.
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 150\n");
                }else if(DeviceManager.getInstance(getActivity()).isAndroidTv()){
                    // 6 + 7 = 13.
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(13);
                }else if (DeviceManager.getInstance(getActivity()).isVizio()){
                    DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.NUM_6, null);
                }
                countClickForAd();
            }
        });
        digit7Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // Branches for the isWebOs() path send the digit character "7" as a MouseControl
                // button name.
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()){
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_7");
                }else if(DeviceManager.getInstance(getActivity()).isWebOs()){
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice() != null && DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) != null) {
                        MouseControl mouseControl = DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class);
                        mouseControl.button("7");
                    }
                }else if(DeviceManager.getInstance(getActivity()).isFireTv()){
                    // 145 + 6 = 151 for digit 7.
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 151\n");
                }else if(DeviceManager.getInstance(getActivity()).isAndroidTv()){
                    // 7 + 7 = 14.
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(14);
                }else if (DeviceManager.getInstance(getActivity()).isVizio()){
                    DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.NUM_7, null);
                }
                countClickForAd();
            }
        });
        digit8Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // Digit 8 uses the same five branches as the other digits, with digit-specific
                // values.
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()){
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_8");
                }else if(DeviceManager.getInstance(getActivity()).isWebOs()){
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice() != null && DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) != null) {
                        MouseControl mouseControl = DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class);
                        mouseControl.button("8");
                    }
                }else if(DeviceManager.getInstance(getActivity()).isFireTv()){
                    // 145 + 7 = 152 for digit 8.
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 152\n");
                }else if(DeviceManager.getInstance(getActivity()).isAndroidTv()){
                    // 8 + 7 = 15.
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(15);
                }else if (DeviceManager.getInstance(getActivity()).isVizio()){
                    DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.NUM_8, null);
                }
                countClickForAd();
            }
        });
        digit9Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // Digit 9 is the last in the consecutive run on both numeric paths.
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()){
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_9");
                }else if(DeviceManager.getInstance(getActivity()).isWebOs()){
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice() != null && DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) != null) {
                        MouseControl mouseControl = DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class);
                        mouseControl.button("9");
                    }
                }else if(DeviceManager.getInstance(getActivity()).isFireTv()){
                    // 145 + 8 = 153, the highest digit code used here.
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 153\n");
                }else if(DeviceManager.getInstance(getActivity()).isAndroidTv()){
                    // 9 + 7 = 16, the highest digit code used here.
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(16);
                }else if (DeviceManager.getInstance(getActivity()).isVizio()){
                    DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.NUM_9, null);
                }
                countClickForAd();
            }
        });
        digit0Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // Zero breaks the "base + digit - 1" pattern of the other digits: it takes the
                // value just below digit 1 on both numeric paths.
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()){
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_0");
                }else if(DeviceManager.getInstance(getActivity()).isWebOs()){
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice() != null && DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) != null) {
                        MouseControl mouseControl = DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class);
                        mouseControl.button("0");
                    }
                }else if(DeviceManager.getInstance(getActivity()).isFireTv()){
                    // 144, one below the 145 used for digit 1.
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 144\n");
                }else if(DeviceManager.getInstance(getActivity()).isAndroidTv()){
                    // 7, one below the 8 used for digit 1.
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(7);
                }else if (DeviceManager.getInstance(getActivity()).isVizio()){
                    DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.NUM_0, null);
                }
                countClickForAd();
            }
        });
        // This handler has no isAndroidTv() branch, and onCreateView hides this button for that
        // type, so the missing branch is not reachable through the UI.
        teletextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_TTX_MIX");
                }else if (DeviceManager.getInstance(getActivity()).isWebOs()) {
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice() != null && DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) != null) {
                        MouseControl mouseControl = DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class);
                        // Sends the string "51" through the same MouseControl.button call the
                        // digits use, under the same three-part guard.
                        mouseControl.button("51");
                    }
                }else if(DeviceManager.getInstance(getActivity()).isFireTv()){
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 233\n");
                }else if (DeviceManager.getInstance(getActivity()).isVizio()){
                    // Like the digit keys, this Vizio path calls KeyControl without a connection
                    // or capability check.
                    DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.TTX_MIX, null);
                }
                countClickForAd();
            }
        });
        // Like the teletext key, it has no isAndroidTv() branch and is hidden for that type in
        // onCreateView.
        channelDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_CHDOWN");
                }else if (DeviceManager.getInstance(getActivity()).isWebOs()) {
                    // This guard checks the connection and the TVControl capability, but not
                    // getDevice() on its own as the MouseControl guards do.
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice().getCapability(TVControl.class) != null) {
                        TVControl control = DeviceManager.getInstance(getActivity()).getDevice().getCapability(TVControl.class);
                        // The null callback means the result of channelDown is not observed.
                        control.channelDown(null);
                    }
                }else if(DeviceManager.getInstance(getActivity()).isFireTv()){
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 167\n");
                }else if(DeviceManager.getInstance(getActivity()).isVizio()){
                    DeviceManager.getInstance(getActivity()).getDevice().getCapability(KeyControl.class).sendVizeoKeyCode(VizioKeyCode.CHANNEL_DOWN, null);
                }
                countClickForAd();
            }
        });
        // The transport keys have no isWebOs() or isVizio() branches. Every type not matched by
        // the first three predicates falls into the final MediaControl branch.
        rewindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()){
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_REWIND");
                }else if(DeviceManager.getInstance(getActivity()).isFireTv()){
                    // For the transport keys, the Fire TV text and the Android TV integer carry
                    // the same number (88 here), unlike the digits, where the two paths use
                    // different codes.
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 88\n");
                }else if(DeviceManager.getInstance(getActivity()).isAndroidTv()){
                    // Same value as the keyevent text above.
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(88);
                }else {
                    // Catch-all branch: reached for isWebOs(), isVizio() and any unrecognized
                    // type, and it sends only when connected and the device exposes MediaControl.
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice().getCapability(MediaControl.class) != null) {
                        MediaControl mediaControl = DeviceManager.getInstance(getActivity()).getDevice().getCapability(MediaControl.class);
                        mediaControl.rewind(null);
                    }
                }
                countClickForAd();
            }
        });
        // Mirrors the rewind handler with KEY_FF, code 87 and MediaControl.fastForward.
        fastForwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_FF");
                }else if(DeviceManager.getInstance(getActivity()).isFireTv()){
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 87\n");
                }else if(DeviceManager.getInstance(getActivity()).isAndroidTv()){
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(87);
                }else {
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice().getCapability(MediaControl.class) != null) {
                        MediaControl mediaControl = DeviceManager.getInstance(getActivity()).getDevice().getCapability(MediaControl.class);
                        // Null listener, so the result of fastForward is not reported back to this
                        // fragment.
                        mediaControl.fastForward(null);
                    }
                }
                countClickForAd();
            }
        });
        // Mirrors the rewind handler with KEY_PLAY, code 126 and MediaControl.play.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_PLAY");
                }else if(DeviceManager.getInstance(getActivity()).isFireTv()){
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 126\n");
                }else if(DeviceManager.getInstance(getActivity()).isAndroidTv()){
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(126);
                }else {
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice().getCapability(MediaControl.class) != null) {
                        MediaControl mediaControl = DeviceManager.getInstance(getActivity()).getDevice().getCapability(MediaControl.class);
                        mediaControl.play(null);
                    }
                }
                countClickForAd();
            }
        });
        // For isSamsungTv() this key sends "KEY_STOP". The other paths use code 127 or
        // MediaControl.pause.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_STOP");
                }else if(DeviceManager.getInstance(getActivity()).isFireTv()){
                    FireTvController.getInstance(getActivity()).sendText("input keyevent 127\n");
                }else if(DeviceManager.getInstance(getActivity()).isAndroidTv()){
                    AndroidTVManager.getInstance(getActivity()).sendKeyCode(127);
                }else {
                    // Same catch-all guard as the other transport keys. With no connection, the
                    // press is only counted.
                    if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice().getCapability(MediaControl.class) != null) {
                        MediaControl mediaControl = DeviceManager.getInstance(getActivity()).getDevice().getCapability(MediaControl.class);
                        mediaControl.pause(null);
                    }
                }
                countClickForAd();
            }
        });
        // The colour keys have just two paths: the isSamsungTv() string command, or
        // MouseControl.button with the colour name for any other connected device that exposes
        // MouseControl.
        redButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // Checked first, so a Samsung-type device never reaches the MouseControl branch
                // even if connected.
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_RED");
                } else if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice() != null && DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) != null) {
                    // Reached for any non-Samsung type that passes the guard. The button is hidden
                    // for isFireTv(), isAndroidTv() and isVizio(), so in practice this serves the
                    // remaining types.
                    MouseControl mouseControl = DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class);
                    mouseControl.button("RED");
                }
                countClickForAd();
            }
        });
        // Same two-path structure as the red key, with "KEY_YELLOW" and the "YELLOW" button name.
        yellowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_YELLOW");
                }else if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice() != null && DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) != null) {
                    MouseControl mouseControl = DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class);
                    // Colour names are passed in upper case, matching the other colour handlers.
                    mouseControl.button("YELLOW");
                }
                countClickForAd();
            }
        });
        // Same two-path structure as the red key, with "KEY_GREEN" and "GREEN".
        greenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_GREEN");
                }else if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice() != null && DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) != null) {
                    MouseControl mouseControl = DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class);
                    mouseControl.button("GREEN");
                }
                countClickForAd();
            }
        });
        // Last of the colour keys: "KEY_BLUE" for isSamsungTv(), otherwise "BLUE" through
        // MouseControl.
        blueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                if (DeviceManager.getInstance(getActivity()).isSamsungTv()) {
                    RemoteRouter.getInstance(getActivity()).sendCommand("KEY_BLUE");
                }else if (DeviceManager.getInstance(getActivity()).isConnected() && DeviceManager.getInstance(getActivity()).getDevice() != null && DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class) != null) {
                    MouseControl mouseControl = DeviceManager.getInstance(getActivity()).getDevice().getCapability(MouseControl.class);
                    mouseControl.button("BLUE");
                }
                // Counted even when the guard above failed and nothing was sent.
                countClickForAd();
            }
        });
        // Visibility is set only for these three types. For all others every button stays as the
        // layout declares it, and nothing here makes a hidden button visible again.
        if (DeviceManager.getInstance(getActivity()).isFireTv() || DeviceManager.getInstance(getActivity()).isAndroidTv() || DeviceManager.getInstance(getActivity()).isVizio()){
            // The colour keys are hidden because their only non-Samsung path is MouseControl,
            // which these three types are not routed through elsewhere in this fragment.
            redButton.setVisibility(View.GONE);
            yellowButton.setVisibility(View.GONE);
            greenButton.setVisibility(View.GONE);
            blueButton.setVisibility(View.GONE);
            // Nested check: isFireTv() and isVizio() keep the teletext and channel-down keys,
            // because their handlers have branches for those types.
            if (DeviceManager.getInstance(getActivity()).isAndroidTv()) {
                teletextButton.setVisibility(View.GONE);
                channelDownButton.setVisibility(View.GONE);
            }
        }
        // Listeners hold references to the fragment through getActivity() calls, so they are only
        // useful while the fragment is attached.
        return view;
    }

}
