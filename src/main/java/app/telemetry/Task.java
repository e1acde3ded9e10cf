/*
 * The base type for queued work; execute may throw any exception.
 */
package app.telemetry;

/**
 * A unit of work queued on a provider, which runs it in submission order.
 */
public abstract class Task {
    public abstract void execute() throws Exception;
}
