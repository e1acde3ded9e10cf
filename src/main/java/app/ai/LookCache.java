/*
 * Builds the look cache folder path from cacheDir and empties that folder. clear deletes only the
 * folder's direct entries, and it does nothing when cacheDir is unset or the folder is missing or
 * unreadable, since listFiles then returns null.
 */
package app.ai;

import java.io.File;

/**
 * Holds the root of the look cache (set by CacheDirInitializer at app start). The looks of an
 * effect are stored as <effect>_<index> files in its ai_look_cache folder; they are dropped when
 * an effect is opened and when the effect screen closes, so a later session never replays them.
 */
public final class LookCache {

    public static String cacheDir;

    private LookCache() {
    }

    public static String getCacheDir() {
        return cacheDir + File.separator + "ai_look_cache";
    }

    public static void clear() {
        File[] files = cacheDir == null ? null : new File(getCacheDir()).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
