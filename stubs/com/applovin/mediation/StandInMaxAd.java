package com.applovin.mediation;

/**
 * Part of the stand-in for the AppLovin MAX SDK (not served here): the ad a stand-in unit loads.
 * No ad server is reached: a well-formed unit id (16 hex digits) loads, any other fails, and each
 * impression pays a flat stand-in revenue.
 */
public final class StandInMaxAd implements MaxAd, MaxError {
    public static final double REVENUE_PER_IMPRESSION = 0.005;

    private final String adUnitId;
    private final MaxAdFormat format;

    public StandInMaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    /** The load error of a unit id, or null when it loads. */
    public static MaxError loadError(String adUnitId) {
        return adUnitId != null && adUnitId.matches("[0-9a-f]{16}") ? null : new StandInMaxAd(adUnitId, null);
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public String getNetworkName() {
        // Always AppLovin; in MAX this names whichever mediated network served the ad.
        return "AppLovin";
    }

    @Override
    public double getRevenue() {
        return REVENUE_PER_IMPRESSION;
    }

    @Override
    public int getCode() {
        return -5603;
    }

    @Override
    public String getMessage() {
        return "Invalid ad unit id: " + adUnitId;
    }
}
