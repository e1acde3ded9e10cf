// Stand-in for com.smaato.sdk.banner.viewmodel.BannerViewModel (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.banner.viewmodel;

import com.smaato.sdk.StandIn;

public class BannerViewModel {
    public static void i(BannerViewModel p0, Throwable p1) { StandIn.call("BannerViewModel.i", p0, p1); }
    public static void l(BannerViewModel p0, com.smaato.sdk.core.mvvm.model.AdResponse p1) { StandIn.call("BannerViewModel.l", p0, p1); }
    public static void m(BannerViewModel p0, com.smaato.sdk.core.mvvm.model.AdRequest p1) { StandIn.call("BannerViewModel.m", p0, p1); }
}
