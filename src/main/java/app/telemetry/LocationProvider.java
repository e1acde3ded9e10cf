/*
 * Holds an observer, passed to the state provider's g method, that acts only on AppStateEvents
 * whose state is p_2.FOREGROUND. When tracking is enabled, it checks for fine or coarse location
 * permission, records whether either is granted, and asks the system LocationManager for the last
 * known location. It then stores any location found and passes a new LocationRefreshEvent to f.
 */
package app.telemetry;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.flurry.sdk.o0_2;
import com.flurry.sdk.p0_2;
import com.flurry.sdk.p_2;

import java.util.Objects;

public final class LocationProvider extends o0_2<LocationRefreshEvent> {

    public Location location;
    public boolean trackingEnabled = true;
    public boolean permissionGranted = false;
    public EventObserver listener;

    public LocationProvider(p0_2 stateProvider) {
        super("LocationProvider");
        EventObserver observer = new EventObserver() {
            @Override
            public final void onEvent(Object obj) {
                AppStateEvent event = (AppStateEvent) obj;
                boolean foreground = event.state == p_2.FOREGROUND;
                LocationProvider locationProvider = LocationProvider.this;
                Objects.requireNonNull(locationProvider);
                if (foreground) {
                    Location lastLocation = null;
                    if (locationProvider.trackingEnabled && foreground) {
                        if (!PermissionCheck.isGranted("android.permission.ACCESS_FINE_LOCATION")
                                && !PermissionCheck.isGranted("android.permission.ACCESS_COARSE_LOCATION")) {
                            locationProvider.permissionGranted = false;
                        } else {
                            // Fine permission selects the passive provider; with only coarse
                            // permission, the network provider is asked.
                            String provider = PermissionCheck.isGranted("android.permission.ACCESS_FINE_LOCATION")
                                    ? "passive" : "network";
                            locationProvider.permissionGranted = true;
                            // ContextHolder.context must already be set when a foreground event
                            // arrives and permission is granted.
                            LocationManager locationManager = (LocationManager) ContextHolder.context.getSystemService(Context.LOCATION_SERVICE);
                            if (locationManager != null) {
                                lastLocation = locationManager.getLastKnownLocation(provider);
                            }
                        }
                    }
                    // A null result, from missing permission, disabled tracking or no known
                    // location, leaves the earlier location in place.
                    if (lastLocation != null) {
                        locationProvider.location = lastLocation;
                    }
                    // f is called on every foreground event, even when the location did not
                    // change.
                    locationProvider.f(new LocationRefreshEvent());
                }
            }
        };
        this.listener = observer;
        stateProvider.g(observer);
    }
}
