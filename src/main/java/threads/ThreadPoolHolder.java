/*
 * Keeps one executor, shared across the process, in a static field that stays null until it is
 * first set.
 */
package threads;

import java.util.concurrent.ExecutorService;

/**
 * The shared pool that crop tasks run on. Created by its first user, which locks on this class.
 */
public final class ThreadPoolHolder {

    public static ExecutorService executorService;

    private ThreadPoolHolder() {
    }
}
