/*
 * A single shared manager for the native ad shown in the waiting overlays. preload keeps at most
 * one load running and caches the finished view in readyView. show either places the cached view
 * at once, or starts a load and waits waitMillis for it. When the ad arrives while a request is
 * still pending, the load listener calls present. Example: show with a 3000 ms wait and an ad that
 * loads at 1200 ms appears at 1200 ms. If it loads at 4000 ms instead, the timeout has already
 * dropped the request, and the view stays cached for the next show.
 */
package nativead;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import app.interstitial.RevenueListener;

/**
 * The native ad shown in the waiting overlays: keeps one MAX native ad loaded and puts it into a
 * container on request, waiting a given time for it to load.
 */
public final class AdManager {
    public static final String AD_UNIT_ID = "9a4d2e6c0f8b1357";

    /**
     * One instance per process, built from the application context so it never holds an activity.
     */
    private static AdManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MaxNativeAdLoader loader;
    /**
     * Set while a load is running, so repeated preload calls do not start a second one.
     */
    private boolean loading;
    private MaxNativeAdView readyView;
    private FrameLayout container;
    private AdShowListener listener;
    /**
     * When the wait runs out, this clears the pending container and listener. A late ad is then
     * kept in readyView instead of being shown.
     */
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            container = null;
            listener = null;
        }
    };

    private AdManager(Context context) {
        this.context = context;
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context.getApplicationContext());
        }
        return instance;
    }

    public void init(Context context) {
        preload(context);
    }

    public void preload(Context context) {
        // The loader and its listeners are created once and reused for every later load.
        if (loader == null) {
            loader = new MaxNativeAdLoader(AD_UNIT_ID, this.context);
            loader.setRevenueListener(new RevenueListener());
            loader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {
                    loading = false;
                    readyView = view;
                    // A non-null listener means a show request is still waiting, so the fresh ad
                    // is placed at once.
                    if (listener != null) {
                        present();
                    }
                }

                @Override
                public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                    loading = false;
                }
            });
        }
        // Starts a load only when none is running and no ad is waiting to be used.
        if (!loading && readyView == null) {
            loading = true;
            loader.loadAd();
        }
    }

    /** Puts the native ad into the container, waiting up to waitMillis for it to load. */
    public void show(Activity activity, FrameLayout container, int waitMillis, AdShowListener listener) {
        this.container = container;
        this.listener = listener;
        // Cancels the previous request's timeout, so this request gets its full wait.
        main.removeCallbacks(timeout);
        if (readyView != null) {
            present();
        } else {
            preload(activity);
            main.postDelayed(timeout, waitMillis);
        }
    }

    private void present() {
        main.removeCallbacks(timeout);
        // The fields are copied to locals and cleared before the view is attached, so the same ad
        // cannot be presented twice and the next load starts from a clean state.
        MaxNativeAdView view = readyView;
        FrameLayout target = container;
        AdShowListener shown = listener;
        readyView = null;
        container = null;
        listener = null;
        // A view can have only one parent, so it is detached from an earlier container before it
        // is added here.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        target.removeAllViews();
        target.addView(view);
        shown.onAdLoaded();
        shown.onAdShown();
        // Starts loading the next ad straight away, so a later show can use it without waiting.
        preload(context);
    }

    public interface AdShowListener {
        default void onAdLoaded() {
        }

        void onAdShown();

        default void onAdClicked() {
        }

        default void onAdClosed() {
        }
    }
}
