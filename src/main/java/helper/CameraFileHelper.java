/*
 * Creates a timestamped JPEG path in the app's external Pictures folder and returns a FileProvider
 * uri that a camera app can write to.
 */
package helper;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

/** Makes the file a camera capture is written to; {@link #photoPath} keeps its path for the result. */
public class CameraFileHelper {

    public static String photoPath;

    public static Uri createOutputUri(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // Kept static so the capture result can find the path again; a second call before that
        // result arrives replaces it.
        photoPath = file.getAbsolutePath();
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
