/*
 * A star-dialog listener that sets the has-rated flag in the rating preferences file.
 */
package ratedialog;

import com.miribex.face.rate.dialog.LibRate2StarDialogLottie;

import ratestore.RatePreferences;

/** Records that the user has rated, so that the rating prompt is not asked again. */
public final class RateDialogCallback implements LibRate2StarDialogLottie.StarRateListener {

    private final RatePreferences preferences;

    public RateDialogCallback(RatePreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onRate() {
        // apply updates the in-memory value at once and writes to disk in the background, so the
        // flag reads true immediately.
        preferences.prefs.edit().putBoolean("SP_USER_HAS_RATE", true).apply();
    }
}
