/*
 * Decides whether an interstitial may be shown and starts it. scheduleInterstitial runs rule
 * checks and a load-rate check, then posts ShowInterRunnable 100 ms later. showIfAllowed maps a
 * screen event to its rate switch, applies the same rules plus a daily cap and a cooldown from
 * shared preferences, then shows the manager's network or requests a load and polls up to 500 ms.
 */
package app.welvevan;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import ad.userlevel.AdConfigReader;
import app.interstitial.InterstitialManager;
import utils.SharedPrefHelper;
import rules.AdRules;

public final class AdGate {

    /**
     * Schedule an interstitial load 100 ms later,
     * if the pre-checks and the load rate allow it.
     */
    public static void scheduleInterstitial(Activity activity) {
        boolean shouldShowInterstitial = AdRules.isAdAllowed(activity);
        // Either failing check skips the load-rate check.
        if (shouldShowInterstitial && !AdRules.isDeviceEligible(activity)) {
            shouldShowInterstitial = false;
        }
        if (shouldShowInterstitial) {
            int loadRate = AdRules.getLoadRate();
            Log.d("partadmob", "checkLoadRate: " + loadRate);
            // The rate goes to checkLoadRate as its decimal string.
            if (!AdRules.checkLoadRate("" + loadRate)) {
                shouldShowInterstitial = false;
            }
        }

        if (shouldShowInterstitial) {
            // Handler() binds to the calling thread's looper, so this must run on a thread that
            // has one.
            new Handler().postDelayed(new ShowInterRunnable(activity), 100);
        }
    }

    /**
     * Gate and show an interstitial tied to screen transitions.
     * @param activity The current Activity
     * @param screenEvent A string indicating screen event: "back", "enter", "save"
     */
    public static void showIfAllowed(Activity activity, String screenEvent) {
        boolean isAllowed = true;

        // Map screen event to its configured rate switch
        if ("enter".equals(screenEvent)) {
            isAllowed = AdRules.isRateEnabled("ENterIn_Rate");
        } else {
            // Any other event, null included, starts as not allowed; "back" and "save" are set
            // again just below.
            isAllowed = false;
        }

        if ("back".equals(screenEvent)) {
            isAllowed = AdRules.isRateEnabled("BackIn_Rate");
        }
        if ("save".equals(screenEvent)) {
            isAllowed = AdRules.isRateEnabled("SaveIn_Rate");
        }

        // Eligibility checks chain
        if (isAllowed) {
            isAllowed = AdRules.isAdAllowed(activity);
        }
        if (isAllowed) {
            isAllowed = AdRules.isDeviceEligible(activity);
        }

        // Ad frequency and cooldown
        if (isAllowed) {
            int showInterMaxCount = AdConfigReader.getIntConfig("Allinter_maxcount");
            String adCountThisDayString = SharedPrefHelper.getString(
                    activity,
                    "intad_config",
                    AdRules.getConfigKey()
            );

            int adCountThisDay = 0;
            try {
                // A missing or non-numeric count parses to 0. Example: cap 3 with count 3 blocks,
                // count 2 allows.
                adCountThisDay = Integer.parseInt(adCountThisDayString);
            } catch (Exception ignored) {
            }

            isAllowed = adCountThisDay < showInterMaxCount;
        }

        if (isAllowed) {
            int showTimes = AdConfigReader.getIntConfig("Allinter_showtimes");

            String lastAdTimeString = SharedPrefHelper.getString(
                    activity,
                    "intad_config",
                    "lastshowtime"
            );

            long lastAdTime = 0;
            try {
                lastAdTime = Long.parseLong(lastAdTimeString);
            } catch (Exception ignored) {
            }

            // Example: showTimes 30 and a last show at T allow from T + 30000 ms; a missing time
            // counts as 0, so the cooldown passes.
            isAllowed =
                    System.currentTimeMillis() - lastAdTime - (long) (showTimes * 1000) >= 0;
        }

        if (isAllowed) {
            InterstitialManager manager = InterstitialManager.getInstance();
            ShowContext request = new ShowContext(activity, manager);

            // Resetting the counter and pending callback before any wait gives each attempt the
            // full 500 ms budget.
            manager.timing.waited = 0;
            manager.timing.pending =
                    manager.new ShowCallbackImpl(request);
            InterstitialManager.ShowCallbackImpl pendingShowCallback =
                    manager.timing.pending;

            if (manager.isLoading) {
                manager.timing.waitAndShow(activity, 500, request);
                return;
            }

            // A direct show needs a network and isBlocked true; otherwise a load is requested,
            // which loadAndShow ignores while blocked, and the timer polls.
            if (manager.adNetwork == null
                    || !manager.isBlocked) {
                manager.loadAndShow(activity, null);
                manager.timing.waitAndShow(activity, 500, request);
                return;
            }

            manager.adNetwork.showAd(pendingShowCallback);
        }
    }
}
