// Stand-in for com.smaato.sdk.core.util.appbackground.AppBackgroundDetector (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.util.appbackground;

public class AppBackgroundDetector {
    public final com.smaato.sdk.core.log.Logger logger;
    public AppBackgroundDetector(com.smaato.sdk.core.log.Logger logger) { this.logger = logger; }
}
