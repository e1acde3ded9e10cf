// Stand-in for com.smaato.sdk.nativead.viewmodel.NativeAdViewModel (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.nativead.viewmodel;

import com.smaato.sdk.StandIn;

public class NativeAdViewModel {
    public java.lang.ref.WeakReference<com.smaato.sdk.nativead.NativeAdRenderer> nativeAdRendererRef;
    public static void g(NativeAdViewModel p0, Throwable p1) { StandIn.call("NativeAdViewModel.g", p0, p1); }
    public static void h(NativeAdViewModel p0, com.smaato.sdk.core.mvvm.model.AdResponse p1) { StandIn.call("NativeAdViewModel.h", p0, p1); }
}
