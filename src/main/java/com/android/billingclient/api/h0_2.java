package com.android.billingclient.api;

/**
 * Empty payload that the telemetry NotificationProvider publishes on each app state event
 * (shrunk name kept; not Play Billing).
 */
public final class h0_2 {
}
