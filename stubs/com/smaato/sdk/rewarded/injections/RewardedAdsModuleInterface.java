// Stand-in for com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.rewarded.injections;

import com.smaato.sdk.StandIn;

public class RewardedAdsModuleInterface {
    public static void a(RewardedAdsModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) { StandIn.call("RewardedAdsModuleInterface.a", p0, p1); }
}
