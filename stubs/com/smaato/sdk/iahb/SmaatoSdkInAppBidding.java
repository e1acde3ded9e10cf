// Stand-in for com.smaato.sdk.iahb.SmaatoSdkInAppBidding (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.iahb;

import com.smaato.sdk.StandIn;

public class SmaatoSdkInAppBidding {
    public static void b(java.util.concurrent.atomic.AtomicReference p0, InAppBiddingException p1) { StandIn.call("SmaatoSdkInAppBidding.b", p0, p1); }
}
