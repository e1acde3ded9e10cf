/*
 * Shares a fixed promotional message with a store link through any app that accepts plain-text
 * ACTION_SEND, using the app name as the subject.
 */
package app.settings.ui;

import android.content.Intent;
import android.view.View;

import com.melnenia.generator.ui.HomeSettingActivity;
import com.zenrilix.melnenia.ai.generator.anime.R;

public final class ShareAppListener implements View.OnClickListener {

	public final HomeSettingActivity activity;

	public ShareAppListener( HomeSettingActivity activity ) {
		this.activity = activity;
	}

    @Override
    public final void onClick( View view ) {
        var appName = activity.getResources().getString( R.string.app_name );

        var subject = appName;
        // The message is a literal in code, not a resource, so it does not follow app_name or the
        // device language.
        var content = "Hair Lab is an AI hair salon that AI hairstyle try on free, download and find your trend hairstylers! "
            + "https://play.google.com/store/apps/details?id=com.zenrilix.melnenia.ai.generator.anime";
        try {
            var sendIntent = new Intent(
                Intent.ACTION_SEND
            );

            sendIntent.setType( "text/plain" );

            sendIntent.putExtra( Intent.EXTRA_SUBJECT, subject );
            sendIntent.putExtra( Intent.EXTRA_TEXT, content );
            // If no app can receive the intent, the exception is swallowed and the click does
            // nothing.
            activity.startActivity( sendIntent );
        } catch ( Exception e ) {}
    }
}
