// Stand-in for com.smaato.sdk.core.log.DiLogLayer (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.log;

import com.smaato.sdk.StandIn;

public class DiLogLayer {
    public static Logger getLoggerFrom(com.smaato.sdk.core.di.DiConstructor c) { return c.get(Logger.class); }
    public static void getLoggerFrom() { StandIn.call("DiLogLayer.getLoggerFrom"); }
}
