/*
 * Posted by AdGate.scheduleInterstitial; when run it asks the shared InterstitialManager to load
 * and show with no callback.
 */
package app.welvevan;

import android.app.Activity;

import app.interstitial.InterstitialManager;

public final class ShowInterRunnable implements Runnable {
    public final Activity activity;

    public ShowInterRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        InterstitialManager.getInstance().loadAndShow(activity, null);
    }
}
