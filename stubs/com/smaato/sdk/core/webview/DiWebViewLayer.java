// Stand-in for com.smaato.sdk.core.webview.DiWebViewLayer (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.webview;

import com.smaato.sdk.StandIn;

public class DiWebViewLayer {
    public static Object c(com.smaato.sdk.core.di.DiConstructor p0) { StandIn.call("DiWebViewLayer.c", p0); return new DiWebViewLayer(); }
}
