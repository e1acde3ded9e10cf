// Stand-in for com.smaato.sdk.richmedia.widget.RichMediaAdContentView (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.richmedia.widget;

import com.smaato.sdk.StandIn;

public class RichMediaAdContentView extends android.view.View {
    public RichMediaAdContentView(android.content.Context context) { super(context); }
    public interface Callback { void onUseCustomClose(Boolean useCustomClose); }
    public static void g(RichMediaAdContentView p0, com.smaato.sdk.core.util.Whatever p1) { StandIn.call("RichMediaAdContentView.g", p0, p1); }
    public static void i(RichMediaAdContentView p0, com.smaato.sdk.richmedia.widget.e_2 p1) { StandIn.call("RichMediaAdContentView.i", p0, p1); }
}
