// Stand-in for com.smaato.sdk.core.openmeasurement.VideoProps (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.openmeasurement;

public class VideoProps {}
