// Stand-in for com.smaato.sdk.banner.widget.BannerView (Smaato ad SDK, not served): only the members this project calls.
package com.smaato.sdk.banner.widget;

/**
 * A plain class here; Smaato's BannerView is an Android view.
 */
public class BannerView {
    public interface EventListener { void onAdTTLExpired(BannerView bannerView); void onAdImpression(BannerView bannerView); void onAdClicked(BannerView bannerView); void onAdLoaded(BannerView bannerView); }
}
