/*
 * Receives each published value as a plain Object, which the implementer casts.
 */
package app.telemetry;

/**
 * Subscriber to the values a provider publishes.
 */
public interface EventObserver {
    void onEvent(Object event);
}
