// Stand-in for com.smaato.sdk.interstitial.InterstitialRequestError (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.interstitial;

public class InterstitialRequestError {}
