package com.flurry.sdk;

/**
 * Stand-in for the Flurry analytics SDK's shrunk app state enum (com.flurry.sdk.p_2).
 */
public enum p_2 {
    FOREGROUND,
    BACKGROUND
}
