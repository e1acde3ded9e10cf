// Stand-in for com.smaato.sdk.core.browser.a_2 (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.browser;

public class a_2 {
    public com.smaato.sdk.core.util.fi.Consumer<android.content.Intent> f;
}
