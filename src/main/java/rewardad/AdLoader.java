/*
 * A singleton around one MAX rewarded ad. preload creates the ad once and starts a load unless one
 * is running or an ad is ready. show either presents a ready ad at once or starts a load and arms
 * a timeout. The pending listener waits in waiting until the ad loads, the timeout fires or the
 * load fails, and the listener of the ad on screen sits in current for the reward and close
 * callbacks.
 */
package rewardad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import app.interstitial.RevenueListener;

/**
 * The reward ad before an AI result: keeps one MAX rewarded ad loaded and shows it on request,
 * reporting each step to the caller's listener on the main looper.
 */
public final class AdLoader implements MaxRewardedAdListener {
    public static final String AD_UNIT_ID = "3c8e1f5a7b2d4690";

    private static AdLoader instance;

    /** Set by a screen that gives up waiting; a load that ends afterwards is not shown. */
    public boolean cancelled;
    public final Tracker tracker = new Tracker();

    private final Handler main = new Handler(Looper.getMainLooper());
    private MaxRewardedAd rewardedAd;
    private boolean loading;
    /** The listener of a show that waits for its ad to load. */
    private AdListener waiting;
    /** The listener of the ad on screen. */
    private AdListener current;
    /**
     * Fails the waiting show, if any, and clears it first so a later load cannot also present for
     * it.
     */
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (waiting != null) {
                AdListener listener = waiting;
                waiting = null;
                listener.onLoadFailed();
            }
        }
    };

    public static synchronized AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    public void preload(Activity activity) {
        // The ad object and its listeners are made once, with the first Activity passed in.
        if (rewardedAd == null) {
            rewardedAd = MaxRewardedAd.getInstance(AD_UNIT_ID, activity);
            rewardedAd.setListener(this);
            rewardedAd.setRevenueListener(new RevenueListener());
        }
        // loading keeps a second load from starting while one runs; it is cleared when the load
        // ends, whether it succeeds or fails.
        if (!loading && !rewardedAd.isReady()) {
            loading = true;
            rewardedAd.loadAd();
        }
    }

    /** Shows the reward ad, waiting up to timeoutMillis for it to load. */
    public void show(Activity activity, long timeoutMillis, AdListener listener) {
        cancelled = false;
        // A new show replaces any listener still waiting, and that listener gets no further call.
        waiting = listener;
        // onAdOpened fires before the ad is known to be ready, even when the show later fails.
        listener.onAdOpened();
        if (rewardedAd != null && rewardedAd.isReady()) {
            present();
        } else {
            preload(activity);
            // Any earlier timeout is removed first, so only this show's delay counts.
            main.removeCallbacks(timeout);
            main.postDelayed(timeout, timeoutMillis);
        }
    }

    private void present() {
        main.removeCallbacks(timeout);
        AdListener listener = waiting;
        waiting = null;
        // The ad is not shown, so it stays loaded for the next show.
        if (cancelled) {
            listener.onCancelled();
            return;
        }
        // current is set before showAd so that the reward and close callbacks reach this listener.
        current = listener;
        listener.onLoadSuccess();
        rewardedAd.showAd();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        loading = false;
        // A load that nobody waits for, e.g. one from preload or one ending after a timeout, stays
        // ready for the next show.
        if (waiting != null) {
            present();
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        loading = false;
        main.removeCallbacks(timeout);
        // The failure is passed on at once instead of after the delay; with no show waiting it
        // does nothing.
        timeout.run();
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        // Rewards reach only the listener of the ad on screen.
        if (current != null) current.onRewarded();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        AdListener listener = current;
        current = null;
        if (listener != null) listener.onAdClosed();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        AdListener listener = current;
        current = null;
        // A display failure is reported as onLoadFailed and ends the show.
        if (listener != null) listener.onLoadFailed();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    /** Screens that may ask for a reward ad register here, which starts loading one. */
    public final class Tracker {
        /**
         * Only starts a load. The Activity is used only if the ad object is not yet made.
         */
        public void register(Activity activity) {
            preload(activity);
        }
    }

    /** The steps of one show, in the order they come. */
    public interface AdListener {
        /** The ad is asked for. */
        void onAdOpened();

        /** The ad has loaded and goes on screen. */
        void onLoadSuccess();

        /** The user watched the ad through: the result may be delivered. */
        void onRewarded();

        /** The ad has closed. */
        void onAdClosed();

        /** The screen cancelled the show before the ad came. */
        void onCancelled();

        /** No ad within the time, or it could not be shown. */
        void onLoadFailed();
    }
}
