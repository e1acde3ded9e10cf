/*
 * Drives FeedBackActivity under Robolectric and inspects what the feed server received. Empty text
 * is refused with a toast and the screen stays open. A filled form shows a thanks toast, finishes
 * the screen and sends one feedback map with app, device and user fields. The email field appears
 * only for a subscriber, whose feedback also carries is_vip true and the email. Subscription comes
 * from a recorded purchase, so @After clears it and the VIP flag.
 */
package com.melnenia.generator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import cn.thinkingdata.analytics.TDAnalytics;

import com.android.billingclient.api.BillingClient;
import com.melnenia.generator.MelneNiaApp;

import feedserver.FeedServerRule;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;


import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Rule
    public final FeedServerRule feed = new FeedServerRule();

    @After
    public void unsubscribe() {
        BillingClient.clearPurchases();
        MelneNiaApp.isVip.setValue(false);
    }

    /**
     * Polls up to ten seconds for the first feedback, then waits 200 ms more. Any second,
     * unexpected submission would arrive in that time and fail the check for exactly one.
     */
    private Map<String, String> awaitOneFeedback() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (feed.server.getFeedback().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        Thread.sleep(200);
        assertEquals(1, feed.server.getFeedback().size());
        return feed.server.getFeedback().get(0);
    }

    @Test
    public void emptyFeedbackRefusedThenTextSent() throws Exception {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // A user without a subscription does not see the email field.
        assertEquals(View.GONE, activity.binding.etEmail.getVisibility());

        // An empty submit must send nothing; the later check for exactly one feedback also covers
        // this.
        activity.binding.submit.performClick();
        assertEquals("please provide your suggestions , Thank you ! ", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.binding.etContent.setText("More anime styles please");
        activity.binding.submit.performClick();
        assertEquals("Thanks for your feedback !", ShadowToast.getTextOfLatestToast());
        // The screen finishes right after a successful submit, before the upload is known to have
        // arrived.
        assertTrue(activity.isFinishing());

        Map<String, String> sent = awaitOneFeedback();
        // This is the exact key set, so no email key is sent for a user without a subscription.
        assertEquals(new HashSet<>(Arrays.asList("package_name", "user_id", "curr_page", "device_type",
                "device_os_version", "device_platform", "app_version", "feedback", "is_vip")), sent.keySet());
        assertEquals("More anime styles please", sent.get("feedback"));
        assertEquals("com.zenrilix.melnenia.ai.generator.anime", sent.get("package_name"));
        // user_id carries the analytics distinct id.
        assertEquals(TDAnalytics.getDistinctId(), sent.get("user_id"));
        assertEquals("set", sent.get("curr_page"));
        assertEquals("android", sent.get("device_platform"));
        assertEquals("1.0.0", sent.get("app_version"));
        assertEquals("false", sent.get("is_vip"));
    }

    @Test
    public void subscriberSendsEmail() throws Exception {
        // The purchase is recorded and the looper drained before the screen is built, so isVip is
        // already true when the screen decides whether to show the email field.
        BillingClient.recordPurchase("yearly");
        shadowOf(Looper.getMainLooper()).idle();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.binding.etEmail.getVisibility());

        activity.binding.etContent.setText("Love it");
        activity.binding.etEmail.setText("me@example.com");
        activity.binding.submit.performClick();

        Map<String, String> sent = awaitOneFeedback();
        // Both is_vip and the email reflect the subscription.
        assertEquals("true", sent.get("is_vip"));
        assertEquals("me@example.com", sent.get("email"));
    }
}
