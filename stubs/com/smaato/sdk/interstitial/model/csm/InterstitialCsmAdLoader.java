// Stand-in for com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.interstitial.model.csm;

import com.smaato.sdk.StandIn;

public class InterstitialCsmAdLoader {
    public static void a(java.util.Map p0, String p1) { StandIn.call("InterstitialCsmAdLoader.a", p0, p1); }
}
