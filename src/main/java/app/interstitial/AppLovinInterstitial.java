/*
 * Wraps a MAX interstitial as an AdNetwork: loadAd builds a new MaxInterstitialAd for the unit id,
 * attaches revenue reporting and posts the SDK load to the main thread, and showAd shows it only
 * once the SDK reports it ready.
 */
package app.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.ads.MaxInterstitialAd;

public final class AppLovinInterstitial extends AdNetwork {
    public MaxInterstitialAd maxAd;
    public ShowCallback showCallback;

    public AppLovinInterstitial(String adUnitId) {
        new Handler();
        super.unitId = adUnitId;
    }

    @Override
    public final void loadAd(final Activity activity, final LoadCallback loadCallback) {
        // Each load replaces the earlier ad object, so showAd acts on the latest load.
        this.maxAd = new MaxInterstitialAd(this.unitId, activity);
        this.maxAd.setRevenueListener(new RevenueListener());

        new Handler(Looper.getMainLooper()).post(new LoadAdRunnable(this, loadCallback));

    }

    @Override
    public final void showAd(ShowCallback callback) {
        this.showCallback = callback;

        if (this.maxAd == null || !this.maxAd.isReady()) {
            // When the ad isn't ready the callback is cast to
            // InterstitialManager.ShowCallbackImpl, so callers must pass that type.
            InterstitialManager.ShowRequest request =
                    ((InterstitialManager.ShowCallbackImpl) this.showCallback).request;
        }


        if (this.maxAd.isReady()) {
            this.maxAd.showAd();
        }


    }

}
