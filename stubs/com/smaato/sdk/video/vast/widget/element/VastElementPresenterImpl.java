// Stand-in for com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.widget.element;

import com.smaato.sdk.StandIn;

public class VastElementPresenterImpl {
    public void onError(VastElementException e) { StandIn.call("VastElementPresenterImpl.onError", this, e); }
    public static void c(String p0, VastElementPresenter.Listener p1) { StandIn.call("VastElementPresenterImpl.c", p0, p1); }
}
