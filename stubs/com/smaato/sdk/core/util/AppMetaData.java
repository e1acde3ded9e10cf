// Stand-in for com.smaato.sdk.core.util.AppMetaData (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.util;

public class AppMetaData {
    public final android.app.Application application;
    public final com.smaato.sdk.core.log.Logger logger;
    public AppMetaData(android.app.Application application, com.smaato.sdk.core.log.Logger logger) { this.application = application; this.logger = logger; }
}
