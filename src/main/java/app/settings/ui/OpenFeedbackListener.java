/*
 * Starts FeedBackActivity on click through an explicit intent; the HomeSettingActivity held from
 * construction is both the intent's context and the activity that launches it.
 */
package app.settings.ui;

import android.content.Intent;
import android.view.View;

import com.melnenia.generator.ui.FeedBackActivity;
import com.melnenia.generator.ui.HomeSettingActivity;

public final class OpenFeedbackListener implements View.OnClickListener {

	public final HomeSettingActivity activity;

	public OpenFeedbackListener( HomeSettingActivity activity ) {
		this.activity = activity;
	}

    @Override
    public final void onClick( View view ) {
        activity.startActivity( new Intent( activity, FeedBackActivity.class ) );
    }
}
