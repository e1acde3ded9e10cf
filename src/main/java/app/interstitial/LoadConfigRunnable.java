/*
 * Reads the ad levels for manager.cacheName on the thread that runs it, the manager's executor,
 * then posts the list to the main looper so the queue is built on the main thread.
 */
package app.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import ad.userlevel.AdGroupConfig;
import ad.userlevel.AdGroupConfig.AdLevel;
import ad.userlevel.AdLevelListener;

public final class LoadConfigRunnable implements Runnable {
    public final InterstitialManager manager;
    public final Context context;
    public final AdLevelListener callback;

    public LoadConfigRunnable(InterstitialManager manager, Context context, AdLevelListener callback) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        List<AdLevel> levels = AdGroupConfig.parseConfig(manager.cacheName).pickLevels();

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                // A null listener drops the result; the list is passed unchecked, and the
                // manager's listener handles null or empty.
                if (callback != null) {
                    callback.onLevelsReceived(levels);
                }
            }
        });
    }
}
