/*
 * Opens the billing screen from the remote home activity, tagging the intent with action_type
 * "home_lead" and sliding the new screen in from the bottom.
 */
package app.home;

import android.content.Intent;

import com.melnenia.generator.billing.BillingActivity;
import com.melnenia.generator.home.RemoteHomeActivity;
import com.zenrilix.melnenia.ai.generator.anime.R;

public final class OpenBillingRunnable implements Runnable {

    public final RemoteHomeActivity activity;

    public OpenBillingRunnable(final RemoteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final Intent intent = new Intent(activity.getApplicationContext(), BillingActivity.class);
        intent.putExtra("action_type", "home_lead");
        activity.startActivity(intent);
        // Zero as the exit animation gives the home screen no transition of its own.
        activity.overridePendingTransition(R.anim.slide_in_bottom, 0);
    }
}
