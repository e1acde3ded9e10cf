/*
 * Shows the ivSetSubTop view in the settings binding while the observed value is false and hides
 * it once the value is true.
 */
package app.settings.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.melnenia.generator.ui.HomeSettingActivity;

public final class VisibilityObserver implements Observer {

	public final HomeSettingActivity activity;

	public VisibilityObserver( HomeSettingActivity activity ) {
		this.activity = activity;
	}

    @Override
    public final void onChanged( Object o ) {
        // Unboxing a null value throws NullPointerException; a non-Boolean value throws
        // ClassCastException.
        var isPurchased = ( boolean )o;
        if ( isPurchased ) {

            activity.binding.ivSetSubTop.setVisibility( View.GONE );
        } else {
            activity.binding.ivSetSubTop.setVisibility( View.VISIBLE );
        }
    }
}
