/*
 * Drives RevenueListener with made-up interstitial impressions and counts the analytics events it
 * logs. This shows when each cumulative revenue threshold fires and whether its running total is
 * kept or reset.
 */
package ad.userlevel;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import app.interstitial.RevenueListener;

/** Uses the shipped remote-config defaults: tROAS 2.5 first threshold 0.02, tROAS 3.0 threshold 0.01. */
@RunWith(RobolectricTestRunner.class)
public class AdRevenueTrackerTest {

    private List<String> events;

    @Before
    public void setUp() {
        // The list is cleared before each test so that counts start at zero.
        events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents;
        events.clear();
    }

    private static void paid(double revenue) {
        new RevenueListener().onAdRevenuePaid(new MaxAd() {
            public String getAdUnitId() {
                return "0123456789abcdef";
            }

            public MaxAdFormat getFormat() {
                return MaxAdFormat.INTERSTITIAL;
            }

            public String getNetworkName() {
                return "AppLovin";
            }

            public double getRevenue() {
                return revenue;
            }
        });
    }

    private int count(String event) {
        return Collections.frequency(events, event);
    }

    @Test
    public void troas25ThresholdFiresOnceWhenCrossed() {
        // 0.015 stays under 0.02, and adding 0.01 brings the total to 0.025, which fires once. A
        // further 0.001 does not fire again, while every impression logs its own revenue event,
        // giving 3.
        paid(0.015);
        assertEquals(0, count("AdLTV_OneDay_Top50Percent"));
        paid(0.01);
        assertEquals(1, count("AdLTV_OneDay_Top50Percent"));
        paid(0.001);
        assertEquals(1, count("AdLTV_OneDay_Top50Percent"));
        assertEquals(3, count("Ad_Impression_Revenue"));
    }

    @Test
    public void troas30FiresAndResetsItsTotal() {
        paid(0.006);
        assertEquals(0, count("Total_Ads_Revenue_001"));
        // 0.006 plus 0.006 is 0.012, which reaches 0.01 and fires.
        paid(0.006);
        assertEquals(1, count("Total_Ads_Revenue_001"));
        // The default of -1L decodes to NaN, which would fail the comparison, so the key must
        // exist and hold the bits of 0.0.
        long total = RuntimeEnvironment.getApplication().getSharedPreferences("UACPerf", Context.MODE_PRIVATE)
                .getLong("UAC30AdRevenueCache", -1L);
        assertEquals(0d, Double.longBitsToDouble(total), 0d);
        // After the reset the total is only 0.006, below 0.01, so the count stays at 1.
        paid(0.006);
        assertEquals(1, count("Total_Ads_Revenue_001"));
    }
}
