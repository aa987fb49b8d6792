/*
 * Drives the remote's activities under Robolectric, with a shadow ConsumerIrManager that records
 * the last transmission. The tests cover a page's Power button sending its pattern and vibrating,
 * and a ClickListener sending the IRCommand it was given. They also cover marking pages working or
 * not working, which saves them and opens the saved-remotes activity, along with that activity's
 * tabs and remembered tab. The last tests check the empty case and rating prompt of the saved
 * remotes and the home screen's share and email buttons.
 */
package com.quasanor.tclrokutvremote.remotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.hardware.ConsumerIrManager;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.quasanor.tclrokutvremote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import database.DatabaseHelper;

/**
 * The shadow stands in for ConsumerIrManager in every test of this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = IrPagesTest.IrEmitter.class)
public class IrPagesTest {

    /** A phone with an IR emitter that records what it sends. */
    @Implements(ConsumerIrManager.class)
    public static class IrEmitter {
        /**
         * Static, so they are shared by all instances and tests; each transmit overwrites both,
         * and nothing resets them between tests.
         */
        public static int frequency;
        public static int[] pattern;

        /**
         * An empty constructor: the shadow keeps no state per instance.
         */
        @Implementation
        protected void __constructor__(android.content.Context context) {
        }

        /**
         * Always true, so the tests run as on a phone that has an emitter.
         */
        @Implementation
        protected boolean hasIrEmitter() {
            return true;
        }

        @Implementation
        protected void transmit(int carrierFrequency, int[] p) {
            frequency = carrierFrequency;
            pattern = p;
        }
    }

    private static LgActivity pages() {
        // Idling the main looper after setup runs work posted during setup before any page is
        // read.
        LgActivity lg = Robolectric.buildActivity(LgActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return lg;
    }

    private static View page(Activity host, int index) {
        ViewPager pager = host.findViewById(R.id.viewpager_id);
        // The view comes from the adapter's fragment at that index, so that fragment must already
        // have created its view.
        return ((CustomFragmentAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void powerTransmitsThePagesPatternAtItsCarrier() {
        View page = page(pages(), 0);
        page.findViewById(R.id.Power).performClick();
        // The carrier frequency passed to transmit.
        assertEquals(38400, IrEmitter.frequency);
        // The pattern is checked by its length, its first four entries and its last entry, not in
        // full.
        assertEquals(72, IrEmitter.pattern.length);
        assertArrayEquals(new int[]{8996, 4446, 624, 442}, java.util.Arrays.copyOf(IrEmitter.pattern, 4));
        assertEquals(99996, IrEmitter.pattern[71]);
        assertEquals(View.VISIBLE, page.findViewById(R.id.checking).getVisibility());
        // A click also vibrates for 20 ms.
        assertEquals(20, shadowOf(page.getContext().getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void aButtonGivenAnIrCommandTransmitsThatCommand() {
        LgActivity lg = pages();
        View page = page(lg, 0);
        // The test compares against the command's own frequency and pattern, so it does not depend
        // on fixed numbers from the conversion.
        IRCommand code = new IRCommand("0000 006D 0000 0002 0156 00AB 0016 0016").hex2ir();
        // onClick is called directly on a listener built for the Power button with this command.
        new ClickListener(page, false, lg, R.id.Power, lg.getSystemService(ConsumerIrManager.class), code, lg).onClick(page);
        assertEquals(code.getmFreq(), IrEmitter.frequency);
        assertArrayEquals(code.getmPattern(), IrEmitter.pattern);
    }

    @Test
    public void workingOnTwoPagesSavesBothAndNotWorkingTurnsThePage() {
        LgActivity lg = pages();
        ViewPager pager = lg.findViewById(R.id.viewpager_id);
        page(lg, 0).findViewById(R.id.working).performClick();
        page(lg, 0).findViewById(R.id.working).performClick();
        // Not working turns the pager to the next page, which the next assertion checks.
        page(lg, 0).findViewById(R.id.notworking).performClick();
        assertEquals(1, pager.getCurrentItem());
        page(lg, 1).findViewById(R.id.working).performClick();
        // each tap opens the saved remotes, and only them
        for (int i = 0; i < 3; i++) {
            assertEquals(TempleteActivity.class.getName(),
                    shadowOf(lg).getNextStartedActivity().getComponent().getClassName());
        }
        assertNull(shadowOf(lg).getNextStartedActivity());
        Cursor rows = new DatabaseHelper(lg).getReadableDatabase().rawQuery("SELECT name FROM pets", null);
        // Two rows after three working taps: page 0 marked twice is saved once.
        assertEquals(2, rows.getCount());

        ActivityController<TempleteActivity> saved = Robolectric.buildActivity(TempleteActivity.class).setup();
        ViewPager tabs = saved.get().findViewById(R.id.viewpager_id);
        assertEquals(2, tabs.getAdapter().getCount());
        assertEquals("TCLTV2", tabs.getAdapter().getPageTitle(0));
        assertEquals("TCLRoku4", tabs.getAdapter().getPageTitle(1));
        // A saved remote's page hides the working button.
        assertEquals(View.GONE, page(saved.get(), 0).findViewById(R.id.working).getVisibility());
        tabs.setCurrentItem(1);
        // The tab chosen before destroy is the one a new instance opens on.
        saved.pause().stop().destroy();
        tabs = Robolectric.buildActivity(TempleteActivity.class).setup().get().findViewById(R.id.viewpager_id);
        assertEquals(1, tabs.getCurrentItem());
    }

    @Test
    public void savedRemotesWithNothingSavedReturnHome() {
        TempleteActivity saved = Robolectric.buildActivity(TempleteActivity.class).setup().get();
        // With nothing saved, the saved-remotes screen sends the user back home.
        assertEquals(MainActivity.class.getName(),
                shadowOf(saved).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedRemotesPromptForARatingThatOpensTheStorePage() {
        Robolectric.buildActivity(MainActivity.class).setup(); // notes that the phone has IR
        page(pages(), 0).findViewById(R.id.working).performClick();
        TempleteActivity saved = Robolectric.buildActivity(TempleteActivity.class).setup().get();
        // Fifteen seconds on the main looper let the delayed prompt appear.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ViewGroup content = prompt.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.quasanor.tclrokutvremote"),
                shadowOf(saved).getNextStartedActivity().getData());
        // The prompt is marked not to show again once it is used.
        assertTrue(saved.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
    }

    @Test
    public void homeSharesThisAppAndStartsTheEmailOnce() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.share).performClick();
        // Sharing goes through a chooser, which wraps the share intent in EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.quasanor.tclrokutvremote"));

        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "mail.app";
        mail.activityInfo.name = "mail.app.Compose";
        // Gives the mailto intent an app to resolve to, so the email button has something to
        // start.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", "support@remoteapp.example", null)), mail);
        home.findViewById(R.id.email).performClick();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(home).getNextStartedActivity().getAction());
        // A single started activity: the email tap starts it once.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
