/*
 * A shared holder of RatePreferences; instance stays null until code assigns it.
 */
package ratestore;

/** Holds the preferences that the share screen's rating decision reads. */
public final class RateDecider {

    public static RateDecider instance;

    public final RatePreferences preferences;

    public RateDecider(RatePreferences preferences) {
        this.preferences = preferences;
    }
}
