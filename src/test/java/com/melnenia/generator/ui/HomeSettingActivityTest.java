/*
 * Taps each row of HomeSettingActivity and checks the Intent it starts, read from Robolectric's
 * record of started activities; it then checks that the subscribe banner hides after a purchase.
 * The click helper taps a view and takes the next started intent, so each call uses up one intent.
 * Each row must therefore start exactly one. Purchases and the VIP flag are static, so @After
 * resets them.
 */
package com.melnenia.generator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.melnenia.generator.MelneNiaApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeSettingActivityTest {

    @After
    public void unsubscribe() {
        BillingClient.clearPurchases();
        MelneNiaApp.isVip.setValue(false);
    }

    /**
     * getNextStartedActivity takes the intent off the record; a row that started nothing would
     * give null, and the getter that follows would throw.
     */
    private static Intent click(HomeSettingActivity activity, View row) {
        row.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachRowStartsItsIntent() {
        HomeSettingActivity activity = Robolectric.buildActivity(HomeSettingActivity.class).setup().get();
        assertEquals("1.0.0", activity.binding.tvAppVersion.getText().toString());

        assertEquals(FeedBackActivity.class.getName(),
                click(activity, activity.binding.feedbackLayout).getComponent().getClassName());

        // This row opens a mailto intent with a fixed subject and a body that begins with the app
        // name and version, not the in-app form.
        Intent mail = click(activity, activity.binding.rlFeedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("for Melnenia AI", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("App Name: Melnenia AI android\nApp Version:1.0.0\n"));

        // Share sends plain text that ends with the app's package id.
        Intent share = click(activity, activity.binding.rlShare);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.zenrilix.melnenia.ai.generator.anime"));

        assertEquals("http://legal.example/Privacypolicy/", click(activity, activity.binding.rlPrivacy).getDataString());
        assertEquals("http://legal.example/TermsofService/", click(activity, activity.binding.rlTerms).getDataString());
        // The subscribe banner at the top opens the paywall.
        assertEquals("com.melnenia.generator.billing.BillingActivity",
                click(activity, activity.binding.ivSetSubTop).getComponent().getClassName());

        // Back finishes the settings screen.
        activity.binding.ivBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void subscribeBannerShownUntilSubscribed() {
        HomeSettingActivity activity = Robolectric.buildActivity(HomeSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.ivSetSubTop.getVisibility());

        // Recording a purchase and draining the looper hides the banner on the screen that is
        // already open, without recreating it.
        BillingClient.recordPurchase("yearly");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.binding.ivSetSubTop.getVisibility());
    }
}
