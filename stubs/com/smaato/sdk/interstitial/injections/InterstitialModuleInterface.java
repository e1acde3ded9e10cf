// Stand-in for com.smaato.sdk.interstitial.injections.InterstitialModuleInterface (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.interstitial.injections;

import com.smaato.sdk.StandIn;

public class InterstitialModuleInterface {
    public static void a(InterstitialModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) { StandIn.call("InterstitialModuleInterface.a", p0, p1); }
}
