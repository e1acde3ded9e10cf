/*
 * ShowRequest pairing the activity with the shared manager; AdGate wraps it in a ShowCallbackImpl
 * for the show step.
 */
package app.welvevan;

import android.app.Activity;

import app.interstitial.InterstitialManager;

public final class ShowContext implements InterstitialManager.ShowRequest {
    public final Activity activity;
    public final InterstitialManager manager;

    public ShowContext(Activity activity, InterstitialManager manager) {
        this.activity = activity;
        this.manager = manager;
    }
}
