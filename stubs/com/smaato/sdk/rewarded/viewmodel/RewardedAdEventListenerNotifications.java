// Stand-in for com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.rewarded.viewmodel;

import com.smaato.sdk.StandIn;

public class RewardedAdEventListenerNotifications {
    public static void b(RewardedAdEventListenerNotifications p0, com.smaato.sdk.rewarded.EventListener p1) { StandIn.call("RewardedAdEventListenerNotifications.b", p0, p1); }
    public static void c(RewardedAdEventListenerNotifications p0, com.smaato.sdk.rewarded.EventListener p1) { StandIn.call("RewardedAdEventListenerNotifications.c", p0, p1); }
    public static void e(RewardedAdEventListenerNotifications p0, com.smaato.sdk.rewarded.EventListener p1) { StandIn.call("RewardedAdEventListenerNotifications.e", p0, p1); }
    public static void g(RewardedAdEventListenerNotifications p0, com.smaato.sdk.rewarded.EventListener p1) { StandIn.call("RewardedAdEventListenerNotifications.g", p0, p1); }
    public static void i(RewardedAdEventListenerNotifications p0, com.smaato.sdk.rewarded.EventListener p1) { StandIn.call("RewardedAdEventListenerNotifications.i", p0, p1); }
}
