/*
 * Holds one process-wide cache setting for NetworkRequester; getInstance ignores its Context and
 * always returns the same object. expireMillis starts at 0, so nothing is cached until a caller
 * raises it.
 */
package network;

import android.content.Context;

import java.io.File;

/**
 * Response cache setting of NetworkRequester: answers younger than expireMillis are served from
 * the cache folder under the app's cache dir. 0 turns the cache off.
 */
public final class RequestCacheConfig {

    private static final RequestCacheConfig INSTANCE = new RequestCacheConfig();

    public long expireMillis = 0;

    public static RequestCacheConfig getInstance(Context context) {
        return INSTANCE;
    }

    File cacheDir(Context context) {
        return new File(context.getCacheDir(), "request_cache");
    }
}
