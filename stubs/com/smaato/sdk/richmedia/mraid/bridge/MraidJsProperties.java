// Stand-in for com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.richmedia.mraid.bridge;

import com.smaato.sdk.StandIn;

public class MraidJsProperties {
    public static void c(com.smaato.sdk.richmedia.mraid.exception.MraidException p0, ErrorListener p1) { StandIn.call("MraidJsProperties.c", p0, p1); }
}
