// Stand-in for com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler$a (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.richmedia.mraid;

public class RepeatableActionScheduler$a {
    public final RepeatableActionScheduler this$0;
    public RepeatableActionScheduler$a(RepeatableActionScheduler outer) { this$0 = outer; }
}
