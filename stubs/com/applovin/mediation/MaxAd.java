package com.applovin.mediation;

/** Stand-in for AppLovin MAX's MaxAd (the SDK is not served here): one loaded ad of a unit. */
public interface MaxAd {
    String getAdUnitId();

    MaxAdFormat getFormat();

    String getNetworkName();

    double getRevenue();
}
