/*
 * Builds an ACTION_SEND image intent aimed at one package, and falls back to the system chooser
 * when that app is absent. shareBitmap first saves the bitmap to a file and wraps it in a
 * FileProvider content URI. It then hands the URI on with the Instagram package.
 */
package sharing;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zenrilix.melnenia.ai.generator.anime.R;

import java.io.File;

import bitmapsave.BitmapSaveHelper;
import eventlog.EventLogger;

/** Shares the result picture to one app, or to any app that takes images when that one is missing. */
public final class ShareIntentHelper {

    private ShareIntentHelper() {
    }

    public static void shareToPackage(Activity activity, String packageName, String eventName, String text, Uri uri) {
        // A null URI, as when saving failed, shows a warning and returns before any share event is
        // logged.
        if (uri == null) {
            Toast.makeText(activity, R.string.warning_no_image, Toast.LENGTH_LONG).show();
            return;
        }
        EventLogger.logEvent("share", eventName);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Lets the receiving app read the content URI; the chooser wraps this same intent, so the
        // grant carries over to it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Clearing the package lets every app that accepts images appear in the chooser, which
            // is titled with the share text.
            intent.setPackage(null);
            activity.startActivity(Intent.createChooser(intent, text));
        }
    }

    public static void shareBitmap(Activity activity, Bitmap bitmap) {
        String path = BitmapSaveHelper.saveBitmap(activity, "AI Avatar", bitmap);
        Uri uri = path == null ? null
                : FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
        shareToPackage(activity, "com.instagram.android", "shareig", "AI Avatar", uri);
    }
}
