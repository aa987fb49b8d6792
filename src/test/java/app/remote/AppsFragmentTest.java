package app.remote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.remote2.AppPrefs;
import app.remote2.PremiumManager;

import com.quasanor.tclrokutvremote.R;
import com.quasanor.tclrokutvremote.activities.PremiumActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppsFragmentTest {

    /** Premium is kept in singletons: the tests after this one start unpaid again. */
    @After
    public void backToUnpaid() {
        // Billing is reset before the preference, so both singletons end in the unpaid state.
        PremiumManager.getInstance().initBilling(RuntimeEnvironment.getApplication());
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isPremium", false);
    }

    @Test
    public void listsTheRokuChannelsAndLaunchesOneOnlyForPremium() throws Exception {
        // The fake TV answers every request with this list: Netflix with id 12 and YouTube with id
        // 837.
        try (FakeRoku tv = new FakeRoku("<apps><app id=\"12\" type=\"appl\" version=\"5.1\">Netflix</app>"
                + "<app id=\"837\" type=\"appl\" version=\"2.2\">YouTube</app></apps>")) {
            AppCompatActivity activity = FakeRoku.connect(null, "127.0.0.1");
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_a, AppsFragment.newInstance()).commitNow();
            // The fragment asks for the app list as soon as it is added.
            assertEquals("127.0.0.1 GET /query/apps", tv.next());
            RecyclerView list = activity.findViewById(R.id.recycler_channels);
            // The list fills after a background fetch. This polls up to 100 × 50 ms = 5 s and runs
            // main-looper tasks on each pass.
            for (int i = 0; i < 100 && list.getChildCount() < 2; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("Netflix", ((TextView) list.getChildAt(0)).getText().toString());
            assertEquals("YouTube", ((TextView) list.getChildAt(1)).getText().toString());

            PremiumManager.getInstance().initBilling(activity);
            // While unpaid, a tap opens the premium screen and sends nothing to the TV.
            list.getChildAt(1).performClick();
            assertEquals(PremiumActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            AppPrefs.getInstance(activity).putBoolean("isPremium", true);
            list.getChildAt(0).performClick();
            // Once premium, a tap launches the app by its id.
            assertEquals("127.0.0.1 POST /launch/12", tv.next());
        }
    }
}
