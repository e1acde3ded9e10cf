// Stand-in for com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.core.mvvm.model.imagead;

import com.smaato.sdk.StandIn;

public class ImageAdContentView {
    public static void a(android.view.View p0, android.view.View.OnClickListener p1) { StandIn.call("ImageAdContentView.a", p0, p1); }
}
