package com.flurry.sdk;

/**
 * Stand-in for the Flurry analytics SDK's shrunk frame type enum (com.flurry.sdk.jh).
 */
public enum jh {
    FRAME_COUNTER,
    SESSION_ID,
    NUM_ERRORS
}
