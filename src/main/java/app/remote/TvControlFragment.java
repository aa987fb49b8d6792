/*
 * BUTTONS and KEYS are paired by index when the view is built; the shared heldKey field links a
 * long press to the release that ends it, and send looks up the device's address before queuing
 * each command.
 */
package app.remote;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.quasanor.tclrokutvremote.R;

import app.remote2.CommandQueue;
import app.remote2.DeviceManager;

/**
 * Roku remote screen: a tap sends the button's Roku key as a key press to the connected device;
 * holding a button sends key down, and letting go key up. Buttons with no Roku key are hidden.
 */
public class TvControlFragment extends Fragment {
    /**
     * Paired with KEYS by index, so both arrays must keep the same length and order.
     */
    private static final int[] BUTTONS = {R.id.btn_onoff, R.id.btn_source, R.id.btn_hdmi,
            R.id.btn_mute, R.id.btn_up, R.id.btn_down, R.id.btn_left, R.id.btn_right, R.id.btn_ok,
            R.id.btn_back, R.id.btn_home, R.id.btn_info, R.id.btn_volup, R.id.btn_voldown,
            R.id.btn_chup, R.id.btn_chdown, R.id.btn_guide, R.id.btn_tools, R.id.btn_menu,
            R.id.btn_exit};
    /**
     * Roku key names for the buttons above; a null entry hides that button's parent view.
     */
    private static final String[] KEYS = {"Power", "InputTuner", "InputHDMI1",
            "VolumeMute", "Up", "Down", "Left", "Right", "Select",
            "Back", "Home", "Info", "VolumeUp", "VolumeDown",
            "ChannelUp", "ChannelDown", null, null, null,
            null};

    /**
     * Key of the long press in progress, set by the long-click listener and cleared on release;
     * one field serves every button.
     */
    private String heldKey;

    public TvControlFragment() {
    }

    public static TvControlFragment newInstance() {
        return new TvControlFragment();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remote, container, false);
        for (int i = 0; i < BUTTONS.length; i++) {
            View button = view.findViewById(BUTTONS[i]);
            final String key = KEYS[i];
            // Hides the parent, not just the button, so the button's whole container drops out of
            // the layout.
            if (key == null) {
                ((View) button.getParent()).setVisibility(View.GONE);
                continue;
            }
            button.setOnClickListener(v -> send(key, 0));
            button.setOnLongClickListener(v -> {
                heldKey = key;
                return send(key, 1);
            });
            button.setOnTouchListener((v, event) -> {
                int action = event.getActionMasked();
                // heldKey is set only by a long press: holding Up queues key down for Up, and
                // lifting the finger queues key up for Up; a plain tap leaves heldKey null and
                // queues only the press.
                if (heldKey != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                    send(heldKey, 2);
                    heldKey = null;
                }
                // False leaves the event to the button, so its click and long-click listeners
                // still fire.
                return false;
            });
        }
        return view;
    }

    /** Queues the key for the connected device: 0 press, 1 down, 2 up. False with no device. */
    private boolean send(String key, int how) {
        // The host is read on each send, so keys go to whichever device is current.
        String host = DeviceManager.getInstance(getActivity()).getDevice() == null ? null
                : DeviceManager.getInstance(getActivity()).getDevice().getIpAddress();
        if (host == null || host.isEmpty()) {
            Toast.makeText(getContext(), getString(R.string.noroku), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (how == 1) {
            CommandQueue.getInstance().keyDown(host, key);
        } else if (how == 2) {
            CommandQueue.getInstance().keyUp(host, key);
        } else {
            CommandQueue.getInstance().pressKey(host, key);
        }
        return true;
    }
}
