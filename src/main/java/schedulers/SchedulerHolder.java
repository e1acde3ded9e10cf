/*
 * Shares one io() scheduler, which is RxJava's growing cached thread pool for blocking work,
 * across all callers.
 */
package schedulers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** The scheduler that feed responses are parsed on, off the main thread. */
public final class SchedulerHolder {

    public static final Scheduler background = Schedulers.io();

    private SchedulerHolder() {
    }
}
