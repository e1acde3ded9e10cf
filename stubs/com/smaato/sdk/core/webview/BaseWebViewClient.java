// Stand-in for com.smaato.sdk.core.webview.BaseWebViewClient (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.webview;

import com.smaato.sdk.StandIn;

public class BaseWebViewClient {
    public interface WebViewClientCallback {}
    public static void a(String p0, BaseWebViewClient.WebViewClientCallback p1) { StandIn.call("BaseWebViewClient.a", p0, p1); }
    public static void d(String p0, BaseWebViewClient.WebViewClientCallback p1) { StandIn.call("BaseWebViewClient.d", p0, p1); }
}
