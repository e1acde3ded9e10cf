// Stand-in for com.smaato.sdk.core.SdkConfiguration (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core;

public class SdkConfiguration {}
