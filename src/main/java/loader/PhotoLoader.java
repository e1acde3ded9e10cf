/*
 * Runs a LocalMediaLoader on the shared executor and delivers its AlbumList to callback on the
 * main thread. initialize replaces the static instance, and release clears it. Each load holds its
 * own loader, so replacing or releasing the static instance does not stop a load that has already
 * started.
 */
package loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.executor.ExecutorHolder;

/**
 * Runs a LocalMediaLoader off the main thread and hands its albums to {@link #callback} on the
 * main thread. Each initialize makes a new loader, so an earlier load keeps its own callback.
 */
public class PhotoLoader {

    public static PhotoLoader instance;

    public LoadCallback callback;
    private final Context context;
    private final LocalMediaLoader mediaLoader;

    private PhotoLoader(Context context, LocalMediaLoader mediaLoader) {
        // Keeps the application context, so a running load does not hold on to the activity that
        // started it.
        this.context = context.getApplicationContext();
        this.mediaLoader = mediaLoader;
    }

    public static void initialize(Context context, LocalMediaLoader mediaLoader) {
        instance = new PhotoLoader(context, mediaLoader);
    }

    public static void release() {
        instance = null;
    }

    public void load() {
        // Bound to the main looper, so callback always runs on the main thread whichever thread
        // calls load.
        final Handler main = new Handler(Looper.getMainLooper());
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final AlbumList albumList = mediaLoader.load(context);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // callback is read when the posted task runs, not when load starts. A
                        // callback set before delivery still receives the albums; if none is set,
                        // they are dropped.
                        if (callback != null) {
                            callback.onLoaded(albumList);
                        }
                    }
                });
            }
        });
    }
}
