/*
 * Closes the settings screen on click by calling finish() on the HomeSettingActivity given at
 * construction.
 */
package app.settings.ui;

import android.view.View;

import com.melnenia.generator.ui.HomeSettingActivity;

public final class CloseSettingsListener implements View.OnClickListener {

	public final HomeSettingActivity activity;

	public CloseSettingsListener( HomeSettingActivity activity ) {
		this.activity = activity;
	}

    @Override
    public final void onClick( View view ) {
        activity.finish();
    }
}
