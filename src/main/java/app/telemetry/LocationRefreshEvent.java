package app.telemetry;

/**
 * Empty payload that LocationProvider publishes after each foreground refresh.
 */
public final class LocationRefreshEvent {
}
