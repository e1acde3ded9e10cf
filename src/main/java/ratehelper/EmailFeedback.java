/*
 * Holds the feedback e-mail target. activity is fixed at construction, while appName and email are
 * filled in later.
 */
package ratehelper;

import android.app.Activity;

/** Where and for which app the star dialog's feedback e-mail goes. */
public final class EmailFeedback {

    public final Activity activity;
    public String appName;
    public String email;

    public EmailFeedback(Activity activity) {
        this.activity = activity;
    }
}
