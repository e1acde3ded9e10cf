// Stand-in for com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.browser;

import com.smaato.sdk.StandIn;

public class SmaatoSdkBrowserActivity {
    public static void b(SmaatoSdkBrowserActivity p0, com.smaato.sdk.core.browser.a_2 p1) { StandIn.call("SmaatoSdkBrowserActivity.b", p0, p1); }
}
