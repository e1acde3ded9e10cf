// Stand-in for com.smaato.sdk.core.browser.a_2$a (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.browser;

public class a_2$a {
    public final a_2 this$0;
    public a_2$a(a_2 outer) { this$0 = outer; }
}
