// Stand-in for com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.richmedia.injections;

import com.smaato.sdk.StandIn;

public class RichMediaLightModuleInterface {
    public static void a(RichMediaLightModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) { StandIn.call("RichMediaLightModuleInterface.a", p0, p1); }
    public static void b(com.smaato.sdk.core.di.DiRegistry p0) { StandIn.call("RichMediaLightModuleInterface.b", p0); }
    public static Object f(com.smaato.sdk.core.di.DiConstructor p0) { StandIn.call("RichMediaLightModuleInterface.f", p0); return new RichMediaLightModuleInterface(); }
}
