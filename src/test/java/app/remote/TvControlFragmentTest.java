package app.remote;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quasanor.tclrokutvremote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TvControlFragmentTest {

    @Test
    public void keysGoToTheConnectedRokuAndFollowASwitch() throws Exception {
        try (FakeRoku tv = new FakeRoku("")) {
            AppCompatActivity activity = FakeRoku.connect(null, "127.0.0.1");
            activity.findViewById(R.id.btn_up).performClick();
            activity.findViewById(R.id.btn_home).performClick();
            assertEquals("127.0.0.1 POST /keypress/Up", tv.next());
            assertEquals("127.0.0.1 POST /keypress/Home", tv.next());

            View volume = activity.findViewById(R.id.btn_volup);
            volume.performLongClick();
            long now = SystemClock.uptimeMillis();
            volume.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
            assertEquals("127.0.0.1 POST /keydown/VolumeUp", tv.next());
            assertEquals("127.0.0.1 POST /keyup/VolumeUp", tv.next());

            FakeRoku.connect(activity, "localhost");
            activity.findViewById(R.id.btn_ok).performClick();
            assertEquals("localhost POST /keypress/Select", tv.next());
        }
    }
}
