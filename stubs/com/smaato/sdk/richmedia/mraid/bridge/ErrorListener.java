// Stand-in for com.smaato.sdk.richmedia.mraid.bridge.ErrorListener (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.richmedia.mraid.bridge;

public interface ErrorListener {}
