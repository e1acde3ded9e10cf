/*
 * Network callback that calls h_2.i with the held provider and null when a network becomes
 * available, changes capabilities or is lost. The Network and capabilities arguments are not
 * passed on, so all three events look the same to the callee.
 */
package app.telemetry;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

import com.flurry.sdk.h_2;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {

    public final h_2 networkProvider;

    public NetworkChangeCallback(h_2 networkProvider) {
        this.networkProvider = networkProvider;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(@NonNull Network network) {
        h_2.i(this.networkProvider, null);
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {
        h_2.i(this.networkProvider, null);
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(@NonNull Network network) {
        h_2.i(this.networkProvider, null);
    }
}
