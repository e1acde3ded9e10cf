/*
 * Opens an email app on click with a prefilled feedback message. The recipient URI comes from the
 * feedback_email resource, the subject names the app, and the body lists app name, version, OS
 * release and device model before a prompt for the question. Any Exception while building or
 * starting the intent is printed and reported with a short toast.
 */
package app.settings.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.melnenia.generator.ui.HomeSettingActivity;
import com.zenrilix.melnenia.ai.generator.anime.R;

public final class SendFeedbackEmailListener implements View.OnClickListener {

	public final HomeSettingActivity activity;

	public SendFeedbackEmailListener( HomeSettingActivity activity ) {
		this.activity = activity;
	}

    @Override
    public final void onClick( View view ) {
        int defaultCode = HomeSettingActivity.defaultCode;

        try {
            Intent editIntent = new Intent( Intent.ACTION_SENDTO );

            String email = activity.getResources().getString( R.string.feedback_email );
            // The resource string is parsed whole as the data URI, so it must hold the complete
            // address including its scheme; nothing is added here.
            editIntent.setData( Uri.parse( email ) );

            final String for_sentence = "for " + activity.getResources().getString( R.string.app_name );
            editIntent.putExtra( Intent.EXTRA_SUBJECT, for_sentence );

            var extraText = "";
            {
                extraText += ( "App Name: " );
                extraText += ( activity.getResources().getString( R.string.app_name ) );
                extraText += " android";

                {
                    PackageManager packageManager = activity.getPackageManager();
                    // Stays null if the package lookup fails, and string concatenation then writes
                    // the text null into the body, giving App Version:null.
                    String appVersion = null;
                    try {
                        PackageInfo info = packageManager.getPackageInfo( activity.getPackageName(), PackageManager.GET_CONFIGURATIONS );

                        appVersion = info.versionName;
                    } catch ( PackageManager.NameNotFoundException e ) {
                        e.printStackTrace();
                    }

                    extraText += "\nApp Version:";
                    extraText += appVersion;
                }
                {
                    String OSVersion = "";
                    try {
                        OSVersion = android.os.Build.VERSION.RELEASE;
                    } catch ( Throwable t ) {}

                    // The labels have no space after the colon, so a release of 13 gives the line
                    // System Version:13.
                    extraText += "\nSystem Version:" + OSVersion;
                }

                {
                    String model = null;
                    try {
                        model = android.os.Build.MODEL;
                    } catch ( Exception e ) {
                        e.printStackTrace();
                    } catch ( Throwable t ) {
                        t.printStackTrace();
                    }

                    extraText += "\nPhone:" + model;
                }
                extraText += "\n\nYour Question:\n";
            }
            editIntent.putExtra( Intent.EXTRA_TEXT, extraText );

            // If no app handles ACTION_SENDTO, startActivity throws ActivityNotFoundException,
            // which the catch below turns into the toast.
            activity.startActivity( editIntent );

        } catch ( Exception e ) {
            e.printStackTrace();

            Toast.makeText( activity, "Error_15", Toast.LENGTH_SHORT ).show();
        }
    }
}
