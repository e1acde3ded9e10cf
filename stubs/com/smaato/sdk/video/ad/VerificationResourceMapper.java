// Stand-in for com.smaato.sdk.video.ad.VerificationResourceMapper (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.video.ad;

import com.smaato.sdk.StandIn;

public class VerificationResourceMapper {
    public static void a(java.util.HashMap p0, com.smaato.sdk.video.vast.model.Verification p1, com.smaato.sdk.video.vast.model.JavaScriptResource p2) { StandIn.call("VerificationResourceMapper.a", p0, p1, p2); }
}
