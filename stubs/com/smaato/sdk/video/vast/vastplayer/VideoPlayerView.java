// Stand-in for com.smaato.sdk.video.vast.vastplayer.VideoPlayerView (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.StandIn;

public class VideoPlayerView {
    public static void c(android.view.Surface p0, com.smaato.sdk.video.vast.vastplayer.c_2 p1) { StandIn.call("VideoPlayerView.c", p0, p1); }
    public static void f(android.view.Surface p0, com.smaato.sdk.video.vast.vastplayer.c_2 p1) { StandIn.call("VideoPlayerView.f", p0, p1); }
}
