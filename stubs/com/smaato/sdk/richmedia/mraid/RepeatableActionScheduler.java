// Stand-in for com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.richmedia.mraid;

import com.smaato.sdk.StandIn;

public class RepeatableActionScheduler {
    public void schedule() { StandIn.call("RepeatableActionScheduler.schedule", this); }
}
