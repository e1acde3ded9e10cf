// Stand-in for com.smaato.sdk.video.vast.vastplayer.c_2 (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.vastplayer;

public class c_2 {
    public com.smaato.sdk.core.util.fi.BiConsumer<Float, Float> e;
    public interface a_2 { void f(long duration, float volume); }
}
