/*
 * Runs on the main thread after AppLovinInterstitial.loadAd posts it; the LoadListener gets this
 * runnable, hence the interstitial and load callback, and is set before the load starts.
 */
package app.interstitial;

public final class LoadAdRunnable implements Runnable {
    public final AppLovinInterstitial interstitial;
    public final AdNetwork.LoadCallback loadCallback;

    public LoadAdRunnable(AppLovinInterstitial interstitial, AdNetwork.LoadCallback loadCallback) {
        this.interstitial = interstitial;
        this.loadCallback = loadCallback;
    }

    @Override
    public final void run() {
        LoadListener loadListener = new LoadListener(this);
        interstitial.maxAd.setListener(loadListener);
        interstitial.maxAd.loadAd();
    }
}
