/*
 * Listens to one interstitial of the manager's queue, held in runnable.interstitial, and keeps the
 * InterstitialManager singleton's state in step. A finished load clears isLoading either way;
 * success stores the ad as adNetwork, while failure asks the manager to show the next unit with
 * the activity and callback of the runnable's ListenerBridge. A display raises the stored counter
 * and a hide releases the stored ad.
 */
package app.interstitial;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import rules.AdRules;
import utils.SharedPrefHelper;

/**
 * Reports one unit's load to the manager: a loaded ad becomes the manager's network, a failed one
 * hands on to the next queued unit. A displayed ad is counted for today's cap and its time kept for
 * the cooldown (prefs "intad_config", read by AdGate).
 */
public final class LoadListener implements MaxAdListener {
    public final LoadAdRunnable runnable;

    public LoadListener(LoadAdRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        InterstitialManager manager = InterstitialManager.getInstance();
        manager.isLoading = false;
        manager.adNetwork = runnable.interstitial;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        InterstitialManager manager = InterstitialManager.getInstance();
        manager.isLoading = false;
        // Requires loadCallback to be a ListenerBridge, since the cast throws otherwise.
        InterstitialManager.ListenerBridge bridge = (InterstitialManager.ListenerBridge) runnable.loadCallback;
        manager.showNext(bridge.activity, bridge.callback);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Context context = InterstitialManager.getInstance().context;
        int count = 0;
        try {
            // The counter is stored as a string; a missing or unparsable value counts as 0, so the
            // first display writes "1".
            count = Integer.parseInt(SharedPrefHelper.getString(context, "intad_config", AdRules.getConfigKey()));
        } catch (Exception ignored) {
        }
        SharedPrefHelper.putString(context, "intad_config", AdRules.getConfigKey(), (count + 1) + "");
        SharedPrefHelper.putString(context, "intad_config", "lastshowtime", System.currentTimeMillis() + "");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // A shown ad is used up.
        InterstitialManager manager = InterstitialManager.getInstance();
        // Clears adNetwork only if it still points at this unit's ad, so a newer ad loaded in the
        // meantime stays.
        if (manager.adNetwork == runnable.interstitial) {
            manager.adNetwork = null;
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }
}
