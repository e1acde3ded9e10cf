/*
 * Broadcast receiver that ignores the context and intent it receives and calls h_2.i with its held
 * provider and a null second argument.
 */
package app.telemetry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.flurry.sdk.h_2;

public final class BroadcastEventReceiver extends BroadcastReceiver {

    public final h_2 networkProvider;

    public BroadcastEventReceiver(h_2 networkProvider) {
        this.networkProvider = networkProvider;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        h_2.i(this.networkProvider, null);
    }
}
