// Stand-in for com.smaato.sdk.richmedia.widget.RichMediaWebView (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.richmedia.widget;

public class RichMediaWebView {
    public interface Callback { void onUrlClicked(String url); }
}
