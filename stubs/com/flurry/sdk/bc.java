package com.flurry.sdk;

/**
 * Stand-in for the Flurry analytics SDK's shrunk reporting event kind (com.flurry.sdk.bc).
 */
public enum bc {
    SESSION_START,
    SESSION_END
}
