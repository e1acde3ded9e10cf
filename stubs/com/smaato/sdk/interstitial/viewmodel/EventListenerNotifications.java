// Stand-in for com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.interstitial.viewmodel;

import com.smaato.sdk.StandIn;

public class EventListenerNotifications {
    public static void f(EventListenerNotifications p0, com.smaato.sdk.interstitial.EventListener p1) { StandIn.call("EventListenerNotifications.f", p0, p1); }
    public static void g(EventListenerNotifications p0, com.smaato.sdk.interstitial.EventListener p1) { StandIn.call("EventListenerNotifications.g", p0, p1); }
    public static void j(EventListenerNotifications p0, com.smaato.sdk.interstitial.EventListener p1) { StandIn.call("EventListenerNotifications.j", p0, p1); }
    public static void m(EventListenerNotifications p0, com.smaato.sdk.interstitial.EventListener p1) { StandIn.call("EventListenerNotifications.m", p0, p1); }
}
