/*
 * Writes a bitmap as a lossless PNG, named by the current milliseconds, under the given subfolder
 * of the app's external pictures directory. It creates the folder when needed and turns any
 * failure (no folder, compress returning false, an exception) into a null path instead of
 * throwing.
 */
package bitmapsave;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Saves a bitmap as a PNG in the app's own pictures folder (served by its FileProvider). */
public final class BitmapSaveHelper {

    private BitmapSaveHelper() {
    }

    /** Returns the saved file's path, or null when it could not be written. */
    public static String saveBitmap(Context context, String folder, Bitmap bitmap) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), folder);
        File file = new File(dir, System.currentTimeMillis() + ".png");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) ? file.getAbsolutePath() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
