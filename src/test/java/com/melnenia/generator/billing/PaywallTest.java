/*
 * Exercises the subscription paywalls, BillingActivity and the pop-up PopBillingActivity, under
 * Robolectric through their view bindings and the purchases recorded in BillingClient. Every test
 * starts unpaid because the purchase list, the VIP flag, the handed-over bitmap and the tracked
 * analytics events are all static. Without the reset they would carry over from one test to the
 * next. The helpers build an activity through setup and then drain the main looper, so posted
 * price lookups and callbacks have run before anything is asserted. A purchase is injected with
 * recordPurchase and reaches the open activities only after the looper is drained again.
 */
package com.melnenia.generator.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import cn.thinkingdata.analytics.TDAnalytics;

import com.android.billingclient.api.BillingClient;
import com.melnenia.generator.MelneNiaApp;

import holder.BitmapHolder;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaywallTest {

    /**
     * Resets all the static state the paywalls read or write. Without it, a purchase recorded in
     * one test would leave isVip true and close the paywalls of the next test.
     */
    @Before
    public void unpaid() {
        BillingClient.clearPurchases();
        MelneNiaApp.isVip.setValue(Boolean.FALSE);
        // PopBillingActivity finishes at once when this is null, so a test that needs the pop-up
        // open sets it after this reset.
        BitmapHolder.bitmap = null;
        TDAnalytics.trackedEvents.clear();
    }

    /**
     * Robolectric holds posted work on the main looper until it is told to run it, so billing
     * callbacks and LiveData updates stay pending until this call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BillingActivity paywall() {
        // The action_type value "home_pro" is what the paywall reports as its caller; the first
        // test expects a "pro" event among the tracked events.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillingActivity.class)
                .putExtra("action_type", "home_pro");
        BillingActivity activity = Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static PopBillingActivity popPaywall() {
        PopBillingActivity activity = Robolectric.buildActivity(PopBillingActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void paywallListsTheStoresWeeklyAndYearlyPricesAndLogsItsCaller() {
        BillingActivity paywall = paywall();
        assertEquals("$4.99", paywall.binding.tvWeekSub.getText().toString());
        assertEquals("$49.99", paywall.binding.tvYearSub.getText().toString());
        // 49.99 over 52 weeks is about 0.961, so the label shows 0.96 with an approximately-equal
        // sign and the currency code in place of the dollar sign.
        assertEquals("\u2248USD0.96/week", paywall.binding.tvYearSubWeekly.getText().toString());
        assertEquals(View.VISIBLE, paywall.binding.switchOfferTag.getVisibility());
        assertTrue(TDAnalytics.trackedEvents.contains("pro"));
    }

    @Test
    public void continueLaunchesTheChosenOfferAndTheUserStaysUnpaid() {
        BillingActivity paywall = paywall();
        // The first click buys with the default selection, the tag click switches the offer, and
        // the second click buys again. The launched tokens show that the default is the yearly
        // base offer and that switching picks the weekly trial.
        paywall.binding.subContinue.performClick();
        paywall.binding.switchOfferTag.performClick();
        paywall.binding.subContinue.performClick();
        idle();
        assertEquals(Arrays.asList("yearly-base", "weekly-trial"), BillingClient.launchedOfferTokens);
        // Starting a purchase grants nothing by itself, so no toast appears, isVip stays false and
        // the paywall stays open.
        assertNull(ShadowToast.getLatestToast());
        assertEquals(Boolean.FALSE, MelneNiaApp.isVip.getValue());
        assertFalse(paywall.isFinishing());
    }

    @Test
    public void restoreWithNothingOwnedChangesNothing() {
        BillingActivity paywall = paywall();
        paywall.binding.billingPageRestore.performClick();
        idle();
        assertEquals(Boolean.FALSE, MelneNiaApp.isVip.getValue());
        assertFalse(paywall.isFinishing());
    }

    @Test
    public void aRecordedPurchaseTurnsTheFlagOnAndClosesBothPaywalls() {
        // Set before the pop-up is built so it does not finish itself during creation, which would
        // make the final isFinishing check pass for the wrong reason.
        BitmapHolder.bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        BillingActivity paywall = paywall();
        PopBillingActivity pop = popPaywall();
        // One recorded purchase, once the looper has run, must set isVip and close both open
        // paywalls, not only the full-screen one.
        BillingClient.recordPurchase("yearly");
        idle();
        assertEquals(Boolean.TRUE, MelneNiaApp.isVip.getValue());
        assertTrue(paywall.isFinishing());
        assertTrue(pop.isFinishing());
    }

    @Test
    public void popPaywallShowsTheHandedOverPictureAndClosesAtOnceWithoutOne() {
        Bitmap picture = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        BitmapHolder.bitmap = picture;
        PopBillingActivity pop = popPaywall();
        // assertSame requires the exact Bitmap instance from BitmapHolder to be drawn, not a copy.
        assertSame(picture, ((BitmapDrawable) pop.binding.bgImage.getDrawable()).getBitmap());
        assertFalse(pop.isFinishing());

        BitmapHolder.bitmap = null;
        // With no bitmap handed over, the pop-up finishes during setup, before any user action.
        assertTrue(popPaywall().isFinishing());
    }
}
