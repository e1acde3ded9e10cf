package com.android.billingclient.api;

import android.content.pm.PackageManager;

import app.telemetry.ContextHolder;

/**
 * Permission check used by the telemetry LocationProvider (shrunk name kept; not Play Billing).
 */
public final class g0_2 {
    public static boolean b(String permission) {
        return ContextHolder.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
