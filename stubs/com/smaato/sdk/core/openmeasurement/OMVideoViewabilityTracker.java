// Stand-in for com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.openmeasurement;

import com.smaato.sdk.StandIn;

public class OMVideoViewabilityTracker {
    public static void b(OMVideoViewabilityTracker p0, VideoProps p1, com.iab.omid.library.smaato.adsession.media.MediaEvents p2) { StandIn.call("OMVideoViewabilityTracker.b", p0, p1, p2); }
}
