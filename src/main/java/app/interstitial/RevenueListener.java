/*
 * Called by the MAX SDK whenever an interstitial pays revenue: the ad goes to the analytics SDK
 * and AdRevenueTracker, then its network and revenue are logged under "UserLevel".
 */
package app.interstitial;

import android.util.Log;

import androidx.annotation.NonNull;

import cn.thinkingdata.analytics.TDAnalytics;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import ad.userlevel.AdRevenueTracker;

public final class RevenueListener implements MaxAdRevenueListener {
    @Override
    public final void onAdRevenuePaid(@NonNull MaxAd ad) {
        TDAnalytics.enableThirdPartySharing(512, ad);

        AdRevenueTracker.trackAdRevenue(ad);
        Log.d("UserLevel", "Applovin Interstitial ad: network: " + ad.getNetworkName()
                + ", price: " + ad.getRevenue());
    }
}
