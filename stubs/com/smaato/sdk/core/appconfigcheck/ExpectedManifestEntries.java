// Stand-in for com.smaato.sdk.core.appconfigcheck.ExpectedManifestEntries (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.appconfigcheck;

public class ExpectedManifestEntries {}
