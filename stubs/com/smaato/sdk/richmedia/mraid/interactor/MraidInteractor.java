// Stand-in for com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.richmedia.mraid.interactor;

import com.smaato.sdk.StandIn;

public class MraidInteractor {
    public interface Callback {}
    public void handlePlayVideo(String url) { StandIn.call("MraidInteractor.handlePlayVideo", this, url); }
    public void handleAddEventListener(String event) { StandIn.call("MraidInteractor.handleAddEventListener", this, event); }
    public static void C(android.graphics.Rect p0, MraidInteractor.Callback p1) { StandIn.call("MraidInteractor.C", p0, p1); }
    public static void E(com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel p0, MraidInteractor.Callback p1) { StandIn.call("MraidInteractor.E", p0, p1); }
    public static void F(MraidInteractor p0, MraidInteractor.Callback p1) { StandIn.call("MraidInteractor.F", p0, p1); }
    public static void a(com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType p0, MraidInteractor.Callback p1) { StandIn.call("MraidInteractor.a", p0, p1); }
    public static void b(Boolean p0, MraidInteractor.Callback p1) { StandIn.call("MraidInteractor.b", p0, p1); }
    public static void f(com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties p0, MraidInteractor.Callback p1) { StandIn.call("MraidInteractor.f", p0, p1); }
    public static void g(android.graphics.Rect p0, MraidInteractor.Callback p1) { StandIn.call("MraidInteractor.g", p0, p1); }
    public static void m(android.graphics.Rect p0, MraidInteractor.Callback p1) { StandIn.call("MraidInteractor.m", p0, p1); }
    public static void r(MraidInteractor.Callback p0) { StandIn.call("MraidInteractor.r", p0); }
    public static void w(com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties p0, MraidInteractor.Callback p1) { StandIn.call("MraidInteractor.w", p0, p1); }
}
