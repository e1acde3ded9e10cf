// Stand-in for com.smaato.sdk.richmedia.util.RichMediaHtmlUtils (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.richmedia.util;

import com.smaato.sdk.StandIn;

public class RichMediaHtmlUtils {
    public static void a(StringBuilder p0, String p1) { StandIn.call("RichMediaHtmlUtils.a", p0, p1); }
    public static void b(StringBuilder p0, Integer p1) { StandIn.call("RichMediaHtmlUtils.b", p0, p1); }
    public static void c(StringBuilder p0, Boolean p1) { StandIn.call("RichMediaHtmlUtils.c", p0, p1); }
}
