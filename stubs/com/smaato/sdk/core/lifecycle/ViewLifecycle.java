// Stand-in for com.smaato.sdk.core.lifecycle.ViewLifecycle (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.StandIn;

public class ViewLifecycle {
    public static void b(ViewLifecycle p0, Lifecycle.Observer p1) { StandIn.call("ViewLifecycle.b", p0, p1); }
}
