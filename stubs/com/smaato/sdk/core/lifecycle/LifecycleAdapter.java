// Stand-in for com.smaato.sdk.core.lifecycle.LifecycleAdapter (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.StandIn;

/**
 * Each method only appends its name and arguments to StandIn.calls, so none of the SDK's own
 * lifecycle work runs here.
 */
public class LifecycleAdapter {
    public static void b(LifecycleAdapter p0, Lifecycle.Observer p1) { StandIn.call("LifecycleAdapter.b", p0, p1); }
    public static void c(LifecycleAdapter p0, Lifecycle.Observer p1) { StandIn.call("LifecycleAdapter.c", p0, p1); }
    public static void d(LifecycleAdapter p0, Lifecycle.Observer p1) { StandIn.call("LifecycleAdapter.d", p0, p1); }
    public static void e(LifecycleAdapter p0, Lifecycle.Observer p1) { StandIn.call("LifecycleAdapter.e", p0, p1); }
    public static void f(LifecycleAdapter p0, Lifecycle.Observer p1) { StandIn.call("LifecycleAdapter.f", p0, p1); }
}
