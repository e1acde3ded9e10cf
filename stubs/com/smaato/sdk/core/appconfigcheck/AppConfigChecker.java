// Stand-in for com.smaato.sdk.core.appconfigcheck.AppConfigChecker (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.appconfigcheck;

public class AppConfigChecker {
    public final com.smaato.sdk.core.log.Logger logger;
    public final ExpectedManifestEntries expectedManifestEntries;
    public final com.smaato.sdk.core.util.AppMetaData appMetaData;
    public AppConfigChecker(com.smaato.sdk.core.log.Logger logger, ExpectedManifestEntries expectedManifestEntries, com.smaato.sdk.core.util.AppMetaData appMetaData) { this.logger = logger; this.expectedManifestEntries = expectedManifestEntries; this.appMetaData = appMetaData; }
}
