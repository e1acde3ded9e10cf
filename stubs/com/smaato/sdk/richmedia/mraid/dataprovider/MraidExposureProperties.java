// Stand-in for com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.richmedia.mraid.dataprovider;

public class MraidExposureProperties {}
