/*
 * Opens the privacy policy page on click by handing a fixed http URL to any app that handles
 * ACTION_VIEW.
 */
package app.settings.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melnenia.generator.ui.HomeSettingActivity;

public final class OpenPrivacyPolicyListener implements View.OnClickListener {

	public final HomeSettingActivity activity;

	public OpenPrivacyPolicyListener( HomeSettingActivity activity ) {
		this.activity = activity;
	}

    @Override
    public final void onClick( View view ) {
        try {
            var uri = Uri.parse( "http://legal.example/Privacypolicy/" );

            var intent = new Intent(
                Intent.ACTION_VIEW,
                uri
            );
            // If no app can open the link, the error is caught and discarded below, so the click
            // does nothing visible.
            activity.startActivity( intent );
        } catch ( Throwable t ) {}
    }
}
