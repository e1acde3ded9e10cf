// Stand-in for com.smaato.sdk.video.vast.parser.ViewableImpressionParser (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.StandIn;

public class ViewableImpressionParser {
    public static void b(java.util.List p0, Exception p1) { StandIn.call("ViewableImpressionParser.b", p0, p1); }
}
