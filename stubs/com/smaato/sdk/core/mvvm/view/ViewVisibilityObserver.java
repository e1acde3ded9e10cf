// Stand-in for com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.mvvm.view;

import com.smaato.sdk.StandIn;

public class ViewVisibilityObserver {
    public static void a(ViewVisibilityObserver p0, android.view.View p1) { StandIn.call("ViewVisibilityObserver.a", p0, p1); }
    public static void b(ViewVisibilityObserver p0, android.view.View p1) { StandIn.call("ViewVisibilityObserver.b", p0, p1); }
}
