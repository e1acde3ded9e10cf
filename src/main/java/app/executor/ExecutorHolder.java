/*
 * One cached thread pool for the whole process: it starts threads as tasks arrive and reuses idle
 * ones, and nothing here shuts it down.
 */
package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's shared background executor. */
public final class ExecutorHolder {

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private ExecutorHolder() {
    }

    public static Executor getExecutor() {
        return executor;
    }
}
