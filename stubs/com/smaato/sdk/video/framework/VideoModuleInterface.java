// Stand-in for com.smaato.sdk.video.framework.VideoModuleInterface (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.framework;

import com.smaato.sdk.StandIn;

public class VideoModuleInterface {
    public static void E(VideoModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) { StandIn.call("VideoModuleInterface.E", p0, p1); }
    public static void L(VideoModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) { StandIn.call("VideoModuleInterface.L", p0, p1); }
    public static void e(VideoModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) { StandIn.call("VideoModuleInterface.e", p0, p1); }
    public static Object i(com.smaato.sdk.core.di.DiConstructor p0) { StandIn.call("VideoModuleInterface.i", p0); return new VideoModuleInterface(); }
    public static void u(VideoModuleInterface p0, com.smaato.sdk.core.di.DiRegistry p1) { StandIn.call("VideoModuleInterface.u", p0, p1); }
    public static Object v(com.smaato.sdk.core.di.DiConstructor p0) { StandIn.call("VideoModuleInterface.v", p0); return new VideoModuleInterface(); }
}
