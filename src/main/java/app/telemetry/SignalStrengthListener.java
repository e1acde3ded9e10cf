/*
 * Phone state listener that passes signal strength changes to h_2.i with its provider, throttled
 * by the wall-clock time of the last change it forwarded.
 */
package app.telemetry;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.text.format.DateUtils;

import com.flurry.sdk.h_2;

public final class SignalStrengthListener extends PhoneStateListener {

    public final h_2 networkProvider;

    public long lastUpdateTime;

    public SignalStrengthListener(h_2 networkProvider) {
        this.networkProvider = networkProvider;
    }

    @Override // android.telephony.PhoneStateListener
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        long currentTimeMillis = System.currentTimeMillis();
        // lastUpdateTime starts at zero, so the first change passes; after that, a change is
        // forwarded only when more than an hour has passed since the last one.
        long lastUpdate = this.lastUpdateTime;
        int ignored = h_2.z;
        // Report at most once per hour
        if (currentTimeMillis - lastUpdate > DateUtils.HOUR_IN_MILLIS) {
            this.lastUpdateTime = currentTimeMillis;
            h_2.i(this.networkProvider, signalStrength);
        }
    }
}
