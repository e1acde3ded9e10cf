package com.flurry.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.SignalStrength;

import app.telemetry.ContextHolder;
import app.telemetry.Task;

/**
 * Stand-in for the Flurry analytics SDK's shrunk network state provider (com.flurry.sdk.h_2).
 * Each refresh re-reads whether a network is active and publishes it; a signal strength given
 * with the refresh is kept as its level in z.
 */
public class h_2 extends o0_2<Boolean> {

    public static int z;

    public ConnectivityManager.NetworkCallback w;

    public h_2() {
        super("NetworkProvider");
    }

    public static ConnectivityManager k() {
        return (ConnectivityManager) ContextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static void i(final h_2 provider, final SignalStrength signalStrength) {
        provider.b(new Task() {
            @Override
            public void execute() {
                if (signalStrength != null) {
                    z = signalStrength.getLevel();
                }
                provider.f(k().getActiveNetwork() != null);
            }
        });
    }
}
