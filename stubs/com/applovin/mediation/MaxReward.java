package com.applovin.mediation;

/** Stand-in for AppLovin MAX's MaxReward (the SDK is not served here). */
public interface MaxReward {
    String getLabel();

    int getAmount();
}
