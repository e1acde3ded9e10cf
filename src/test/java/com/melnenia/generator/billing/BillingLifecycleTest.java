package com.melnenia.generator.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.melnenia.generator.MelneNiaApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingLifecycleTest {

    private MyBillingClientLifecycle billing;

    @Before
    public void unpaid() {
        BillingClient.clearPurchases();
        MelneNiaApp.isVip.setValue(Boolean.FALSE);
        billing = MyBillingClientLifecycle.getInstance(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void productsLoadAndOnlyARecordedPurchaseTurnsTheFlagOn() {
        assertNotNull(billing.getSkuDetails("weekly"));
        assertEquals("$49.99", billing.getSkuDetails("yearly").getSubscriptionOfferDetails().get(0)
                .getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
        billing.queryPurchases();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, MelneNiaApp.isVip.getValue());

        BillingClient.recordPurchase("weekly");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, MelneNiaApp.isVip.getValue());
    }
}
