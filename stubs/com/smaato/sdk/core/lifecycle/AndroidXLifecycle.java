// Stand-in for com.smaato.sdk.core.lifecycle.AndroidXLifecycle (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.StandIn;

/**
 * Each method only appends its name and arguments to StandIn.calls, so none of the SDK's own
 * lifecycle work runs here.
 */
public class AndroidXLifecycle {
    public static void a(AndroidXLifecycle p0, Lifecycle.Observer p1) { StandIn.call("AndroidXLifecycle.a", p0, p1); }
    public static void b(AndroidXLifecycle p0, Lifecycle.Observer p1) { StandIn.call("AndroidXLifecycle.b", p0, p1); }
    public static void c(AndroidXLifecycle p0, Lifecycle.Observer p1) { StandIn.call("AndroidXLifecycle.c", p0, p1); }
    public static void e(AndroidXLifecycle p0, Lifecycle.Observer p1) { StandIn.call("AndroidXLifecycle.e", p0, p1); }
    public static void f(AndroidXLifecycle p0, Lifecycle.Observer p1) { StandIn.call("AndroidXLifecycle.f", p0, p1); }
}
