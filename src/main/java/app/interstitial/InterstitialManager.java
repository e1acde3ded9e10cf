/*
 * Keeps one shared interstitial controller that queues ad networks and loads them one at a time.
 * loadAndShow loads the head of the queue at once, or when the queue is empty reads ad levels on a
 * background executor, gets them back on the main thread, turns each into an AppLovinInterstitial
 * and loads the first. isLoading and isBlocked gate new loads, and ShowTimer polls briefly for an
 * adNetwork before showing it with the pending callback.
 */
package app.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import ad.userlevel.AdGroupConfig.AdLevel;
import ad.userlevel.AdLevelListener;
import app.executor.ExecutorHolder;

public final class InterstitialManager {
    public static HashMap<String, InterstitialManager> instances = new HashMap<String, InterstitialManager>();

    public LinkedList<AdNetwork> adQueue = new LinkedList<>();
    public AdNetwork adNetwork;

    /**
     * Set by showNext when a load starts; while true, loadAndShow returns at once and AdGate polls
     * instead.
     */
    public boolean isLoading = false;
    public boolean isBlocked = false;
    public String cacheName = "base_intad";

    public Context context;

    public ShowTimer timing = new ShowTimer();

    public interface Callback {

    }

    public interface ShowRequest {

    }

    /**
     * The first call creates the instance, and with it the ShowTimer Handler, so that call must
     * come from a thread with a Looper.
     */
    public static InterstitialManager getInstance() {
        if (instances.get("base_intad") == null) {
            instances.put("base_intad", new InterstitialManager());
        }
        return instances.get("base_intad");

    }

    public final void loadAndShow(Activity activity, Callback callback) {
        context = activity.getApplicationContext();

        if (this.isLoading) return;
        if (this.isBlocked) return;

        try {
            if (this.adQueue != null && this.adQueue.size() > 0) {
                this.showNext(activity, callback);
            } else {
                Context ctx = activity.getApplicationContext();
                // LoadConfigRunnable posts the levels back to the main looper where this listener
                // runs; exceptions inside the listener are outside this try.
                ExecutorHolder.getExecutor().execute(
                        new LoadConfigRunnable(this, ctx, new AdLevelListener() {
                            @Override
                            public final void onLevelsReceived(List<AdLevel> levels) {
                                // Example: two levels queue two networks and load only the first;
                                // the second waits for the next call. A null or empty list loads
                                // nothing.
                                if (levels != null && levels.size() != 0) {
                                    for (int i = 0; i < levels.size(); i++) {
                                        AdLevel adInfo = levels.get(i);

                                        activity.getApplicationContext();

                                        String type = adInfo.name;
                                        String adUnitId = adInfo.value;

                                        Objects.requireNonNull(type);
                                        AdNetwork adNetwork = new AppLovinInterstitial(adUnitId);
                                        adQueue.add(adNetwork);
                                    }
                                    showNext(activity, callback);
                                }
                            }
                        })
                );
            }
        } catch (Exception ignored) {

        }
    }

    public final void showNext(Activity activity, Callback callback) {
        if (this.adQueue.size() == 0) return;
        this.isLoading = true;
        // poll removes the head, so each queued network is loaded at most once.
        AdNetwork network = this.adQueue.poll();
        network.loadAd(activity, new ListenerBridge(activity, callback));

    }

    public final class ListenerBridge implements AdNetwork.LoadCallback {
        public Activity activity;
        public Callback callback;

        public ListenerBridge(Activity activity, Callback callback) {
            this.activity = activity;
            this.callback = callback;
        }
    }

    /**
     * Carries the ShowRequest; AppLovinInterstitial casts its show callback to this type.
     */
    public final class ShowCallbackImpl implements AdNetwork.ShowCallback {
        public ShowRequest request;

        public ShowCallbackImpl(ShowRequest request) {
            this.request = request;
        }
    }

    public final class ShowTimer {
        public long waited;
        public ShowCallbackImpl pending;
        public Handler handler = new Handler();

        // Polls every 300 ms until an ad network is available or the limit is reached
        public final void waitAndShow(Activity activity, long limit, ShowRequest request) {
            // waited grows before the check runs: with limit 500 the first check sees 300 and
            // polls again, the second sees 600 and stops, about 600 ms at most.
            this.waited += 300;
            this.outerManager().getClass();
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Objects.requireNonNull(outerManager());
                    if (waited < limit && outerManager().adNetwork == null) {
                        waitAndShow(activity, limit, request);
                    } else if (waited < limit || outerManager().adNetwork != null) {
                        if (outerManager().adNetwork != null) {
                            Objects.requireNonNull(outerManager());
                            outerManager().adNetwork.showAd(pending);
                        }

                    }
                }
            }, 300);
        }

        final InterstitialManager outerManager() {
            return InterstitialManager.this;
        }
    }
}
