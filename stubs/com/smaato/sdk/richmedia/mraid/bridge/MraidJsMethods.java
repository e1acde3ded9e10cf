// Stand-in for com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.richmedia.mraid.bridge;

import com.smaato.sdk.StandIn;

public class MraidJsMethods {
    public static void c(String p0, com.smaato.sdk.core.util.fi.BiConsumer p1) { StandIn.call("MraidJsMethods.c", p0, p1); }
    public static void g(String p0, com.smaato.sdk.core.util.fi.BiConsumer p1) { StandIn.call("MraidJsMethods.g", p0, p1); }
}
