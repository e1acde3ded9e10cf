// Stand-in for com.smaato.sdk.video.vast.vastplayer.VideoPlayer (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.vastplayer;

public class VideoPlayer {
    public long duration;
    public float currentVolume;
    public long getDuration() { return duration; }
    public float getCurrentVolume() { return currentVolume; }
}
