// Stand-in for com.smaato.sdk.nativead.injections.NativeModuleInterface (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.nativead.injections;

import com.smaato.sdk.StandIn;

public class NativeModuleInterface {
    public static void e(NativeModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) { StandIn.call("NativeModuleInterface.e", p0, p1); }
    public static Object f(com.smaato.sdk.core.di.DiConstructor p0) { StandIn.call("NativeModuleInterface.f", p0); return new NativeModuleInterface(); }
}
