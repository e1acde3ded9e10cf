/*
 * Starts BillingActivity on click through an explicit intent; the HomeSettingActivity held from
 * construction is both the intent's context and the activity that launches it.
 */
package app.settings.ui;

import android.content.Intent;
import android.view.View;

import com.melnenia.generator.billing.BillingActivity;
import com.melnenia.generator.ui.HomeSettingActivity;

public final class OpenBillingListener implements View.OnClickListener {

	public final HomeSettingActivity activity;

	public OpenBillingListener( HomeSettingActivity activity ) {
		this.activity = activity;
	}

    @Override
    public final void onClick( View view ) {
        activity.startActivity( new Intent( activity, BillingActivity.class ) );
    }
}
