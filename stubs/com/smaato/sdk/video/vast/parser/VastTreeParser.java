// Stand-in for com.smaato.sdk.video.vast.parser.VastTreeParser (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.StandIn;

public class VastTreeParser {
    public static void d(java.util.List p0, Exception p1) { StandIn.call("VastTreeParser.d", p0, p1); }
}
