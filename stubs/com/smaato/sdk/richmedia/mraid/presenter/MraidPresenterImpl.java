// Stand-in for com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.richmedia.mraid.presenter;

import com.smaato.sdk.StandIn;

public class MraidPresenterImpl {
    public final OrientationManager orientationManager = new OrientationManager();
    public static final class OrientationManager { public void restoreOriginalOrientation(android.content.Context context) { StandIn.call("OrientationManager.restoreOriginalOrientation", this, context); } }
    public static void c(MraidPresenterImpl p0, com.smaato.sdk.richmedia.widget.RichMediaAdContentView p1) { StandIn.call("MraidPresenterImpl.c", p0, p1); }
    public static void e(MraidPresenterImpl p0, com.smaato.sdk.richmedia.widget.RichMediaAdContentView p1) { StandIn.call("MraidPresenterImpl.e", p0, p1); }
    public static void g(MraidPresenterImpl p0, com.smaato.sdk.core.util.Whatever p1) { StandIn.call("MraidPresenterImpl.g", p0, p1); }
    public static void j(Boolean p0, com.smaato.sdk.core.util.fi.Consumer p1) { StandIn.call("MraidPresenterImpl.j", p0, p1); }
    public static void k(com.smaato.sdk.core.util.Whatever p0, com.smaato.sdk.core.util.fi.Consumer p1) { StandIn.call("MraidPresenterImpl.k", p0, p1); }
    public static void l(MraidPresenterImpl p0, com.smaato.sdk.core.util.Whatever p1) { StandIn.call("MraidPresenterImpl.l", p0, p1); }
    public static void m(MraidPresenterImpl p0, com.smaato.sdk.core.util.Whatever p1) { StandIn.call("MraidPresenterImpl.m", p0, p1); }
}
