package com.flurry.sdk;

/**
 * Stand-in for the Flurry analytics SDK's shrunk session state enum (com.flurry.sdk.bd_2).
 */
public enum bd_2 {
    FOREGROUND
}
