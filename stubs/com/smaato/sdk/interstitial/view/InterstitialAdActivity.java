// Stand-in for com.smaato.sdk.interstitial.view.InterstitialAdActivity (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.interstitial.view;

import com.smaato.sdk.StandIn;

public class InterstitialAdActivity {
    public static void a(InterstitialAdActivity p0, Boolean p1) { StandIn.call("InterstitialAdActivity.a", p0, p1); }
}
