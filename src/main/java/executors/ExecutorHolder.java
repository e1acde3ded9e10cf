package executors;

/**
 * Empty payload that LocationProvider publishes after each foreground refresh.
 */
public final class ExecutorHolder {
}
