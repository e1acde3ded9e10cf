// Stand-in for com.smaato.sdk.interstitial.InterstitialAd (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.interstitial;

public class InterstitialAd {}
