/*
 * Checks the premium screen. With billing initialised, pressing pay is refused: the app stays
 * unpaid and the screen stays open. Once the premium product is marked purchased on the billing
 * object, idling the main looper sets the isPremium preference and finishes the screen.
 */
package com.quasanor.tclrokutvremote.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quasanor.tclrokutvremote.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.remote2.AppPrefs;
import app.remote2.PremiumManager;

@RunWith(RobolectricTestRunner.class)
public class PremiumActivityTest {

    /** Premium is kept in singletons: the tests after this one start unpaid again. */
    @After
    public void backToUnpaid() {
        // Billing is set up again and the saved flag cleared, so the shared instances keep no
        // purchase made in this test.
        PremiumManager.getInstance().initBilling(RuntimeEnvironment.getApplication());
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).putBoolean("isPremium", false);
    }

    @Test
    public void payIsRefusedWithoutBillingAndABoughtPremiumClosesTheScreen() {
        PremiumManager.getInstance().initBilling(RuntimeEnvironment.getApplication());
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        // Idling after the click lets any posted billing reply arrive before the checks.
        premium.findViewById(R.id.btn_pay).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(PremiumManager.getInstance().isPremium(premium));
        assertFalse(premium.isFinishing());

        PremiumManager.getInstance().getBilling().markPurchased("sensustech.universal.tv.remote.control.premium");
        ShadowLooper.idleMainLooper();
        assertTrue(AppPrefs.getInstance(premium).getBoolean("isPremium"));
        assertTrue(premium.isFinishing());
    }
}
