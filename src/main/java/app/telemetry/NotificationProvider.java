/*
 * Holds an observer, passed to the state provider's g method, that ignores the event it receives
 * and passes a new NotificationEvent to f each time. The listener field keeps a reference to that
 * observer.
 */
package app.telemetry;

import com.flurry.sdk.o0_2;
import com.flurry.sdk.p0_2;

import java.util.Objects;

public final class NotificationProvider extends o0_2<NotificationEvent> {

    public EventObserver listener;

    public NotificationProvider(p0_2 stateProvider) {
        super("NotificationProvider");
        EventObserver observer = new EventObserver() {
            @Override
            public final void onEvent(Object obj) {
                Objects.requireNonNull(NotificationProvider.this);
                Objects.requireNonNull(NotificationProvider.this);
                NotificationProvider.this.f(new NotificationEvent());
            }
        };
        this.listener = observer;
        stateProvider.g(observer);
    }
}
