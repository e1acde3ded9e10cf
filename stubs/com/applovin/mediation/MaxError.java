package com.applovin.mediation;

/** Stand-in for AppLovin MAX's MaxError (the SDK is not served here). */
public interface MaxError {
    int getCode();

    String getMessage();
}
