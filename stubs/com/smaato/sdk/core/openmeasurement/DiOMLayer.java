// Stand-in for com.smaato.sdk.core.openmeasurement.DiOMLayer (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.openmeasurement;

import com.smaato.sdk.StandIn;

public class DiOMLayer {
    public static void a(java.util.List p0, com.smaato.sdk.core.di.DiRegistry p1) { StandIn.call("DiOMLayer.a", p0, p1); }
    public static void b(com.smaato.sdk.core.di.DiRegistry p0, ViewabilityPlugin p1) { StandIn.call("DiOMLayer.b", p0, p1); }
}
