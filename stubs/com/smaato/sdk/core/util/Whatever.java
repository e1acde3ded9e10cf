// Stand-in for com.smaato.sdk.core.util.Whatever (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.util;

public class Whatever {}
