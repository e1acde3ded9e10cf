// Stand-in for com.smaato.sdk.interstitial.EventListener (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.interstitial;

public interface EventListener {
    void onAdLoaded(InterstitialAd ad);
    void onAdOpened(InterstitialAd ad);
    void onAdClosed(InterstitialAd ad);
    void onAdClicked(InterstitialAd ad);
    void onAdImpression(InterstitialAd ad);
    void onAdTTLExpired(InterstitialAd ad);
    void onAdFailedToLoad(InterstitialRequestError error);
    void onAdError(InterstitialAd ad, InterstitialError error);
}
