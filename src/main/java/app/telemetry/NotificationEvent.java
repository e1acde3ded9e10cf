package app.telemetry;

/** Empty payload that the telemetry NotificationProvider publishes on each app state event. */
public final class NotificationEvent {
}
