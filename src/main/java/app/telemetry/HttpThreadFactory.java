/*
 * Thread factory that puts each new thread into one shared thread group and names it after the
 * group and the thread id.
 */
package app.telemetry;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public final class HttpThreadFactory implements ThreadFactory {

    public final ThreadGroup threadGroup = new ThreadGroup("HttpRequestManager");

    /**
     * Request threads run below normal priority.
     */
    public final int priority = Thread.MIN_PRIORITY;

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(@NonNull Runnable runnable) {
        Thread thread = new Thread(this.threadGroup, runnable);
        // Yields names such as HttpRequestManager:42.
        thread.setName(this.threadGroup.getName() + ":" + thread.getId());
        thread.setPriority(this.priority);
        return thread;
    }
}
