/*
 * Adapts the main looper into an RxJava Scheduler by using Handler.post as its Executor.
 */
package uithread;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Scheduler that runs its work on the main thread, through a main-looper Handler. */
public final class MainThreadScheduler {

    private MainThreadScheduler() {
    }

    public static Scheduler get() {
        final Handler handler = new Handler(Looper.getMainLooper());
        // Each call makes a new Handler and Scheduler. The boolean result of post is dropped, so
        // work posted after the main looper has quit is lost.
        return Schedulers.from(handler::post);
    }
}
