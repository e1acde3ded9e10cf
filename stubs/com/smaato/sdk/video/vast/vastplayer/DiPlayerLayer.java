// Stand-in for com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.StandIn;

public class DiPlayerLayer {
    public static Object u(com.smaato.sdk.core.di.DiConstructor p0) { StandIn.call("DiPlayerLayer.u", p0); return new DiPlayerLayer(); }
}
