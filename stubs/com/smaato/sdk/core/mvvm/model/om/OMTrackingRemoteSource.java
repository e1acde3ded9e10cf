// Stand-in for com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.mvvm.model.om;

import com.smaato.sdk.StandIn;

public class OMTrackingRemoteSource {
    public static void a(android.view.View p0, com.smaato.sdk.core.openmeasurement.ViewabilityTracker p1) { StandIn.call("OMTrackingRemoteSource.a", p0, p1); }
    public static void b(android.view.View p0, com.smaato.sdk.core.openmeasurement.ViewabilityTracker p1) { StandIn.call("OMTrackingRemoteSource.b", p0, p1); }
}
