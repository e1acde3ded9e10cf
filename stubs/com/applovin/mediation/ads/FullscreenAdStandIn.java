package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.StandInMaxAd;

/**
 * Part of the stand-in for the AppLovin MAX SDK (not served here): loads one ad of a unit, reports
 * it ready, shows it (display, paid revenue, close) with every callback on the main looper.
 */
abstract class FullscreenAdStandIn {
    final String adUnitId;
    private final MaxAdFormat format;
    private final Handler main = new Handler(Looper.getMainLooper());
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;

    FullscreenAdStandIn(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        final MaxError error = StandInMaxAd.loadError(adUnitId);
        main.post(() -> {
            if (error != null) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, error);
                return;
            }
            loaded = new StandInMaxAd(adUnitId, format);
            if (listener != null) listener.onAdLoaded(loaded);
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    /**
     * No click is simulated, so onAdClicked never fires here, unlike a MAX ad the user taps.
     */
    public void showAd() {
        final MaxAd ad = loaded;
        loaded = null;
        main.post(() -> {
            if (ad == null) {
                if (listener != null) listener.onAdDisplayFailed(null, StandInMaxAd.loadError(null));
                return;
            }
            if (listener != null) listener.onAdDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            if (listener != null) onWatched(ad);
            if (listener != null) listener.onAdHidden(ad);
        });
    }

    /** Runs after the ad was displayed, before it closes. */
    void onWatched(MaxAd ad) {
    }
}
