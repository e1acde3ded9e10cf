/*
 * Task that registers a network callback for the provider with the ConnectivityManager from h_2.k,
 * using a NetworkRequest built with default settings.
 */
package app.telemetry;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import com.flurry.sdk.h_2;

public final class NetworkCallbackRegistrar extends Task {

    public final h_2 networkProvider;

    public NetworkCallbackRegistrar(h_2 networkProvider) {
        this.networkProvider = networkProvider;
    }

    @Override
    public final void execute() throws Exception {
        ConnectivityManager connectivityManager = h_2.k();
        NetworkRequest request = new NetworkRequest.Builder().build();
        // The callback is created only once and kept in the provider's w field, so later runs pass
        // the same instance.
        if (this.networkProvider.w == null) {
            this.networkProvider.w = new NetworkChangeCallback(this.networkProvider);
        }
        connectivityManager.registerNetworkCallback(request, this.networkProvider.w);
    }
}
