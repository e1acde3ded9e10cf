// Stand-in for com.smaato.sdk.rewarded.RewardedInterstitialAd (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.rewarded;

public class RewardedInterstitialAd {}
