/*
 * Drives the telemetry providers through app state events, permission changes and network
 * callbacks under Robolectric, gathering whatever they hand on in one list. setUp points
 * ContextHolder at the test application before any provider is built, since the providers reach
 * preferences, system services and permissions through it. Each test sends events through
 * appState, or calls a callback directly, then checks the provider's fields or the published list.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.telephony.SignalStrength;

import com.flurry.sdk.bc;
import com.flurry.sdk.h_2;
import com.flurry.sdk.p0_2;
import com.flurry.sdk.p_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {

    private Application app;
    private final p0_2 appState = new p0_2();
    /**
     * Receives, in order, every item the providers under test pass to the consumer given to g.
     */
    private final List<Object> published = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ContextHolder.context = app;
    }

    @Test
    public void foregroundThenBackgroundStartsAndEndsASessionAndStoresFirstRunOnce() {
        ReportingProvider provider = new ReportingProvider(appState);
        provider.g(published::add);
        appState.f(new AppStateEvent(p_2.FOREGROUND));
        // The first foreground stores initial_run_time; the Long.MIN_VALUE default tells a missing
        // value apart from a stored one.
        long firstRun = PrefsUtil.getLong("initial_run_time", Long.MIN_VALUE);
        assertNotEquals(Long.MIN_VALUE, firstRun);
        appState.f(new AppStateEvent(p_2.BACKGROUND));
        // A foreground followed by a background publishes a session start and then a session end
        // as the first two items.
        assertEquals(bc.SESSION_START, ((ReportingEvent) published.get(0)).event);
        assertEquals(bc.SESSION_END, ((ReportingEvent) published.get(1)).event);

        // A stored 1234 stands for an earlier run: the new provider on a fresh appState adopts it
        // on foreground and leaves the preference unchanged, so the first run time is only written
        // once.
        PrefsUtil.putLong("initial_run_time", 1234L);
        p0_2 nextRun = new p0_2();
        ReportingProvider next = new ReportingProvider(nextRun);
        nextRun.f(new AppStateEvent(p_2.FOREGROUND));
        assertEquals(1234L, next.initialRunTime);
        assertEquals(1234L, PrefsUtil.getLong("initial_run_time", Long.MIN_VALUE));
    }

    @Test
    public void locationIsReadByPermission() {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location passive = new Location("passive");
        Location network = new Location("network");
        shadowOf(locationManager).setLastKnownLocation("passive", passive);
        shadowOf(locationManager).setLastKnownLocation("network", network);
        LocationProvider provider = new LocationProvider(appState);
        provider.g(published::add);

        // With both location permissions denied, a foreground leaves permissionGranted false and
        // reads no location.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        appState.f(new AppStateEvent(p_2.FOREGROUND));
        assertFalse(provider.permissionGranted);
        assertNull(provider.location);

        // Coarse permission alone yields the last network fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        appState.f(new AppStateEvent(p_2.FOREGROUND));
        assertTrue(provider.permissionGranted);
        assertSame(network, provider.location);

        // Adding fine permission yields the passive fix instead.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        appState.f(new AppStateEvent(p_2.FOREGROUND));
        assertSame(passive, provider.location);
        appState.f(new AppStateEvent(p_2.BACKGROUND));
        // After three foregrounds and one background exactly three items have been published, the
        // third a LocationRefreshEvent.
        assertEquals(3, published.size());
        assertTrue(published.get(2) instanceof LocationRefreshEvent);
    }

    @Test
    public void networkAndBroadcastRefreshesReachTheProvider() throws Exception {
        h_2 networkProvider = new h_2();
        networkProvider.g(published::add);
        new NetworkCallbackRegistrar(networkProvider).execute();
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        assertTrue(shadowOf(connectivityManager).getNetworkCallbacks().contains(networkProvider.w));

        // An available network and a connectivity broadcast each publish one item, the first being
        // Boolean.TRUE.
        networkProvider.w.onAvailable(connectivityManager.getActiveNetwork());
        new BroadcastEventReceiver(networkProvider).onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(2, published.size());
        assertEquals(Boolean.TRUE, published.get(0));
    }

    @Test
    public void signalStrengthIsPassedOnAtMostOnceAnHour() {
        h_2 networkProvider = new h_2();
        networkProvider.g(published::add);
        SignalStrengthListener listener = new SignalStrengthListener(networkProvider);
        listener.onSignalStrengthsChanged(new SignalStrength());
        // The second reading comes within the hour of the first, so only one is passed on.
        listener.onSignalStrengthsChanged(new SignalStrength());
        assertEquals(1, published.size());
        // Moving lastUpdateTime back by 3600001 ms, one millisecond over an hour, lets the next
        // reading through.
        listener.lastUpdateTime -= 3600001L;
        listener.onSignalStrengthsChanged(new SignalStrength());
        assertEquals(2, published.size());
    }
}
