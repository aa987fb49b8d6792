/*
 * Drives the infrared path of the app under Robolectric, with transmissions captured by the
 * IrEmitter shadow. The first test goes from the shell through both search screens to a brand
 * chosen by a text query, then checks the carrier and timing pattern that the Power button sends.
 * The second counts in-app review requests logged under PlayCore as the shell is created
 * repeatedly.
 */
package com.quasanor.tclrokutvremote.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.tclrokutvremote.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.function.BooleanSupplier;

import adapters.BrandAdapter;
import app.remote2.AppPrefs;
import com.quasanor.tclrokutvremote.remotecontrol.IrPagesTest.IrEmitter;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = IrEmitter.class)
public class IrRemoteTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs every AsyncTask on the calling thread, so AsyncTask work started by the screens
        // finishes immediately instead of on a background executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Polls up to 500 times with 10 ms sleeps (about 5 seconds), idling the main looper on each
     * pass so posted results are delivered. The final assert fails the test if the condition never
     * holds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A RecyclerView has no child views until it is measured and laid out, here at 480 by 800;
     * without this, getChildAt(0) would return null.
     */
    private static void clickFirst(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * getNextStartedActivity takes the intent the earlier screen started, so each call consumes
     * one intent. The new screen is built from that intent and taken through setup.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void searchedBrandsPowerGoesOutAsOnItsPageAtItsCarrier() throws Exception {
        // With lastModeIR false, the shell is expected to start SearchActivity, which next then
        // picks up.
        AppPrefs.getInstance(app).putBoolean("lastModeIR", false);
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        SearchActivity search = next(shell.get(), SearchActivity.class);
        search.findViewById(R.id.btn_ir).performClick();
        IRSearchActivity brands = next(search, IRSearchActivity.class);
        RecyclerView list = brands.findViewById(R.id.rec_tvs);
        BrandAdapter adapter = (BrandAdapter) list.getAdapter();
        ((SearchView) brands.findViewById(R.id.search_view)).setQuery("roku", false);
        // Filtering may finish after setQuery returns, so the test waits until exactly one brand
        // is left.
        waitFor(() -> adapter.getItemCount() == 1);
        assertEquals("TCLRoku4", adapter.getBrandName(0));

        clickFirst(list);
        assertTrue(brands.isFinishing() && search.isFinishing());
        // Pausing and resuming takes the shell through onResume, as happens when the finished
        // screens hand control back.
        shell.pause().resume();
        ShadowLooper.idleMainLooper();
        shell.get().findViewById(R.id.btn_onoff).performClick();

        // TCLRoku4's Power as its page sends it at 38400 Hz; the database's code is the same
        // within half a carrier period per duration.
        String page = "8996, 4446, 624, 442, 624, 1560, 624, 1534, 624, 468, 624, 442, 624, 442, 624, 468, 624, 1534, "
                + "624, 1560, 624, 442, 624, 1560, 624, 442, 624, 442, 624, 468, 624, 442, 624, 442, 624, 1560, 624, "
                + "1560, 624, 1534, 624, 1560, 624, 442, 624, 442, 624, 468, 624, 442, 624, 442, 624, 468, 624, 442, "
                + "624, 442, 624, 1560, 624, 1534, 650, 1534, 624, 1560, 624, 42874, 8892, 2236, 546, 99996";
        String[] durations = page.split(", ");
        // Within 50 Hz of 38400. Each duration below may differ by 13 µs, about half of the 26.04
        // µs period at 38400 Hz.
        assertEquals(38400, IrEmitter.frequency, 50);
        assertEquals(durations.length, IrEmitter.pattern.length);
        for (int i = 0; i < durations.length; i++) {
            assertEquals(Integer.parseInt(durations[i]), IrEmitter.pattern[i], 13);
        }
    }

    @Test
    public void reviewIsRequestedAgainUntilShown() {
        AppPrefs prefs = AppPrefs.getInstance(app);
        prefs.putBoolean("connectedToDevice", true);
        prefs.putBoolean("reviewRequestShown", false);
        prefs.putInt("launchesCount", 2);
        // The shell's own request, before its fragments (whose remote asks as well) are created.
        Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(1, reviewRequests());
        // No Play Store here: the request fails, is not recorded as shown, and is asked again.
        Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(2, reviewRequests());
        // Once the flag says the request was shown, a further create adds no request, so the count
        // stays at 2.
        prefs.putBoolean("reviewRequestShown", true);
        Robolectric.buildActivity(MainActivity.class).create();
        assertEquals(2, reviewRequests());
    }

    /**
     * ShadowLog keeps every log line of the test, so this count accumulates across the creates
     * above.
     */
    private static long reviewRequests() {
        return ShadowLog.getLogsForTag("PlayCore").stream()
                .filter(log -> log.msg.contains("requestInAppReview")).count();
    }
}
