package app.remote;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quasanor.tclrokutvremote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.remote2.DeviceManager;
import app.remote2.FakeRoku;
import device.ConnectableDevice;

@RunWith(RobolectricTestRunner.class)
public class TvControlFragmentTest {

    @Test
    public void tapsSendKeyPressesAndAHoldSendsDownThenUp() throws Exception {
        try (FakeRoku tv = new FakeRoku("")) {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ConnectableDevice roku = new ConnectableDevice("127.0.0.1", "Roku", "Roku TV", "1");
            roku.connect();
            DeviceManager.getInstance(activity).setDevice(roku);
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, TvControlFragment.newInstance()).commitNow();

            activity.findViewById(R.id.btn_up).performClick();
            activity.findViewById(R.id.btn_ok).performClick();
            assertEquals("127.0.0.1 POST /keypress/Up", tv.next());
            assertEquals("127.0.0.1 POST /keypress/Select", tv.next());

            View volume = activity.findViewById(R.id.btn_volup);
            volume.performLongClick();
            long now = SystemClock.uptimeMillis();
            volume.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
            assertEquals("127.0.0.1 POST /keydown/VolumeUp", tv.next());
            assertEquals("127.0.0.1 POST /keyup/VolumeUp", tv.next());
        }
    }
}
