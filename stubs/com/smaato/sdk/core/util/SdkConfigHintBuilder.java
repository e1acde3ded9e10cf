// Stand-in for com.smaato.sdk.core.util.SdkConfigHintBuilder (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.util;

public class SdkConfigHintBuilder {}
