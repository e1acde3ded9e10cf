// Stand-in for com.smaato.sdk.nativead.viewmodel.NativeAdViewModel$a (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.nativead.viewmodel;

public class NativeAdViewModel$a {
    public final NativeAdViewModel this$0;
    public NativeAdViewModel$a(NativeAdViewModel outer) { this$0 = outer; }
}
