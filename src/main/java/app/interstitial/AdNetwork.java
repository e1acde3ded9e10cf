/*
 * Base type for an interstitial provider: a unit id, a load step and a show step, each taking a
 * callback.
 */
package app.interstitial;

import android.app.Activity;

public abstract class AdNetwork {
    public String unitId;

    public abstract void loadAd(Activity activity, LoadCallback callback);

    public abstract void showAd(ShowCallback callback);

    public interface LoadCallback {

    }

    public interface ShowCallback {

    }
}
