package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.StandInMaxAd;

/**
 * Stand-in for AppLovin MAX's MaxNativeAdLoader (the SDK is not served here): each load hands a
 * plain ad view to the listener on the main looper and pays its revenue.
 */
public final class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * No click is simulated, so onNativeAdClicked never fires here; MAX calls it when the user
     * taps the ad.
     */
    public void loadAd() {
        final MaxError error = StandInMaxAd.loadError(adUnitId);
        main.post(() -> {
            if (error != null) {
                if (listener != null) listener.onNativeAdLoadFailed(adUnitId, error);
                return;
            }
            MaxAd ad = new StandInMaxAd(adUnitId, MaxAdFormat.NATIVE);
            if (listener != null) listener.onNativeAdLoaded(new MaxNativeAdView(context, "Ad"), ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }
}
