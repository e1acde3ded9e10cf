package app.interstitial;

/**
 * Runs on the main looper. The listener is attached before loadAd starts, so the load result
 * reaches it.
 */
public final class LoadAdRunnable implements Runnable {
    public final AppLovinInterstitial outer;
    public final AdNetwork.LoadCallback loadCallback;

    public LoadAdRunnable(AppLovinInterstitial outer, AdNetwork.LoadCallback loadCallback) {
        this.outer = outer;
        this.loadCallback = loadCallback;
    }

    @Override
    public final void run() {
        LoadListener loadListener = new LoadListener(this);
        outer.maxAd.setListener(loadListener);
        outer.maxAd.loadAd();
    }
}
