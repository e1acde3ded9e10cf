// Stand-in for com.smaato.sdk.core.lifecycle.ActivityLifecycle (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.StandIn;

/**
 * Each method only appends its name and arguments to StandIn.calls, so none of the SDK's own
 * lifecycle work runs here.
 */
public class ActivityLifecycle {
    public static void a(ActivityLifecycle p0, Lifecycle.Observer p1) { StandIn.call("ActivityLifecycle.a", p0, p1); }
    public static void b(ActivityLifecycle p0, Lifecycle.Observer p1) { StandIn.call("ActivityLifecycle.b", p0, p1); }
    public static void c(ActivityLifecycle p0, Lifecycle.Observer p1) { StandIn.call("ActivityLifecycle.c", p0, p1); }
    public static void d(ActivityLifecycle p0, Lifecycle.Observer p1) { StandIn.call("ActivityLifecycle.d", p0, p1); }
    public static void f(ActivityLifecycle p0, Lifecycle.Observer p1) { StandIn.call("ActivityLifecycle.f", p0, p1); }
}
