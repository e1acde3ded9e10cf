// Stand-in for com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.StandIn;

public class ProcessLifecycleOwner {
    public static void b(ProcessLifecycleOwner p0, android.os.Handler p1) { StandIn.call("ProcessLifecycleOwner.b", p0, p1); }
}
