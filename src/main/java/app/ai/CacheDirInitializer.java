/*
 * Picks and prepares a cache root, stores it in the shared static LookCache.cacheDir and creates
 * an "ai_look_cache" folder inside it. Any exception is only printed.
 */
package app.ai;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Chooses the root stored in LookCache.cacheDir: the Android/data path on external storage, or
 * the app's external cache dir when that path cannot be created.
 */
public final class CacheDirInitializer implements Runnable {
    public final Context context;

    @Override
    public final void run() {
        try {
            // Builds "<external storage root>/Android/data/<package name>/cache".
            String externalStorageDirectory = Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + File.separator + "cache";
            File file = new File(externalStorageDirectory);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    // getExternalCacheDir can return null, for example when external storage is
                    // not available, and then cacheDir keeps whatever value it had before.
                    file = context.getExternalCacheDir();
                } else {
                    LookCache.cacheDir = externalStorageDirectory;
                }
                // After a successful mkdirs, file is still the newly created folder, so this sets
                // cacheDir to its absolute path.
                if (file != null) {
                    LookCache.cacheDir = file.getAbsolutePath();
                }
            } else {
                LookCache.cacheDir = externalStorageDirectory;
            }
            File lookDir = new File(LookCache.cacheDir + File.separator + "ai_look_cache");
            if (!lookDir.exists()) {
                // The result of mkdirs is not checked, so a failure here goes unreported.
                lookDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CacheDirInitializer(Context context) {
        this.context = context;
    }
}
