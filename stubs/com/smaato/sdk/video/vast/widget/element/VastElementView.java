// Stand-in for com.smaato.sdk.video.vast.widget.element.VastElementView (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.widget.element;

import com.smaato.sdk.StandIn;

public class VastElementView {
    public static void d(String p0, VastElementPresenter p1) { StandIn.call("VastElementView.d", p0, p1); }
    public static void e(VastElementView p0, VastElementPresenter p1) { StandIn.call("VastElementView.e", p0, p1); }
}
