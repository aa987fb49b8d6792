package tvsetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.remote.FakeRoku;
import app.remote2.AppPrefs;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quasanor.tclrokutvremote.R;
import com.quasanor.tclrokutvremote.activities.MainActivity;
import com.quasanor.tclrokutvremote.activities.SearchActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The second shell's search screen, fed by a Roku that answers SSDP on loopback. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void aTappedRokuIsHandedToTheShellWhoseRemoteReachesIt() throws Exception {
        DeviceListFragmentTest.stopDiscovery();
        try (FakeSsdpTvs tvs = new FakeSsdpTvs(); FakeRoku roku = new FakeRoku("")) {
            tvs.add("roku:ecp", "roku-1", "Den", "Roku", "Ultra");
            // Not in infrared mode (a test before may have left it on).
            AppPrefs.getInstance(RuntimeEnvironment.getApplication()).putBoolean("lastModeIR", false);
            ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
            Intent search = shadowOf(shell.get()).getNextStartedActivity();
            assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
            list(search);
            // Opened again in the same run, the list still shows the TV found before.
            RecyclerView devices = list(search);
            devices.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((SearchActivity) devices.getContext()).isFinishing());

            shell.pause().resume();
            BottomNavigationView nav = shell.get().findViewById(R.id.bottom_view);
            assertNotNull(nav.getMenu().findItem(R.id.apps));
            shell.get().findViewById(R.id.btn_up).performClick();
            assertEquals("127.0.0.1 POST /keypress/Up", roku.next());
        } finally {
            DeviceListFragmentTest.stopDiscovery();
        }
    }

    private static RecyclerView list(Intent search) throws InterruptedException {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_devices);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getChildCount());
        return list;
    }
}
