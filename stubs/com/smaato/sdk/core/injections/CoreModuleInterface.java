// Stand-in for com.smaato.sdk.core.injections.CoreModuleInterface (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.injections;

import com.smaato.sdk.StandIn;

public class CoreModuleInterface {
    public static Object O(com.smaato.sdk.core.di.DiConstructor p0) { StandIn.call("CoreModuleInterface.O", p0); return new CoreModuleInterface(); }
    public static Object h(com.smaato.sdk.core.di.DiConstructor p0) { StandIn.call("CoreModuleInterface.h", p0); return new CoreModuleInterface(); }
}
