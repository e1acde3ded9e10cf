package com.flurry.sdk;

/**
 * Stand-in for the Flurry analytics SDK's shrunk timer callback type (com.flurry.sdk.de_2).
 */
public interface de_2 {
}
