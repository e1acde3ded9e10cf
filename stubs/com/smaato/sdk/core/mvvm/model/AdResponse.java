// Stand-in for com.smaato.sdk.core.mvvm.model.AdResponse (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.mvvm.model;

public class AdResponse {}
