// Stand-in for com.smaato.sdk.nativead.view.NativeAdRendererImpl (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.nativead.view;

import com.smaato.sdk.StandIn;

public class NativeAdRendererImpl {
    public static void b(NativeAdRendererImpl p0, com.smaato.sdk.richmedia.widget.RichMediaAdContentView p1) { StandIn.call("NativeAdRendererImpl.b", p0, p1); }
}
