// Stand-in for com.smaato.sdk.rewarded.EventListener (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.rewarded;

public interface EventListener {
    void onAdLoaded(RewardedInterstitialAd ad);
    void onAdStarted(RewardedInterstitialAd ad);
    void onAdClicked(RewardedInterstitialAd ad);
    void onAdReward(RewardedInterstitialAd ad);
    void onAdClosed(RewardedInterstitialAd ad);
}
