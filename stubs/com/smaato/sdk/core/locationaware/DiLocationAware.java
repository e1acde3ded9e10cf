// Stand-in for com.smaato.sdk.core.locationaware.DiLocationAware (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.locationaware;

import com.smaato.sdk.StandIn;

public class DiLocationAware {
    public static void d(com.smaato.sdk.core.di.DiRegistry p0) { StandIn.call("DiLocationAware.d", p0); }
}
