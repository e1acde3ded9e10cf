// Stand-in for com.smaato.sdk.core.log.Logger (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.log;

public interface Logger {}
