// Stand-in for com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.vastplayer;

public class VastVideoPlayer {
    public interface EventListener { void onPaused(); }
}
