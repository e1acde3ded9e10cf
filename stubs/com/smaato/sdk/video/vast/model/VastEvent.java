// Stand-in for com.smaato.sdk.video.vast.model.VastEvent (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.model;

public class VastEvent {}
