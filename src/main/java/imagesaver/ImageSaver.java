/*
 * Saves a bitmap without blocking the caller: the write runs on the shared executor, and the
 * result is always posted back through a main-looper Handler. The file name is "AI_" plus the
 * current time in milliseconds plus an extension taken from the format. The file goes in a folder
 * named after the package, under the public directory chosen by SaveDIR.
 */
package imagesaver;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.executor.ExecutorHolder;

/**
 * Saves a picture into a public folder (in the app's own sub-folder) off the main thread and
 * tells the callback on the main thread: a file Uri of the saved picture, or null when it could
 * not be written.
 */
public final class ImageSaver {

    public interface Callback {
        void onSaved(Uri uri);
    }

    private ImageSaver() {
    }

    public static void saveBitmap(Context context, Bitmap bitmap, SaveDIR dir, Bitmap.CompressFormat format, Callback callback) {
        // Built on the main looper, not the caller's looper, so onSaved runs on the main thread
        // even when saveBitmap is called from a background thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        ExecutorHolder.getExecutor().execute(() -> {
            Uri uri = null;
            File folder = new File(Environment.getExternalStoragePublicDirectory(dir.directory), context.getPackageName());
            // JPEG maps to .jpg and PNG to .png; every other format, including each WEBP variant,
            // gets .webp.
            String ext = format == Bitmap.CompressFormat.JPEG ? ".jpg" : format == Bitmap.CompressFormat.PNG ? ".png" : ".webp";
            File file = new File(folder, "AI_" + System.currentTimeMillis() + ext);
            // Writes only when the folder already exists or can be created; otherwise uri stays
            // null and the callback receives null.
            if (folder.isDirectory() || folder.mkdirs()) {
                try (OutputStream out = new FileOutputStream(file)) {
                    // Quality is 100. If compress returns false, or the stream throws, uri stays
                    // null.
                    if (bitmap.compress(format, 100, out)) {
                        uri = Uri.fromFile(file);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (uri != null) {
                // The media scan runs only after a successful write, so a failed save is never
                // announced to the gallery.
                MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            }
            // A final copy is needed because the lambda cannot capture uri, which is reassigned
            // above.
            Uri saved = uri;
            mainHandler.post(() -> callback.onSaved(saved));
        });
    }
}
