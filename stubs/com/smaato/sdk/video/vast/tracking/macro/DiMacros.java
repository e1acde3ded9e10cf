// Stand-in for com.smaato.sdk.video.vast.tracking.macro.DiMacros (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.tracking.macro;

import com.smaato.sdk.StandIn;

public class DiMacros {
    public static void o(com.smaato.sdk.core.di.DiRegistry p0) { StandIn.call("DiMacros.o", p0); }
}
