/*
 * Builds a DI container from what SdkDiRegistrar registers plus two entries supplied by the test.
 * It then checks the flags, the application, the SOMA URL and the singleton wiring through
 * lookups.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.smaato.sdk.core.SdkConfiguration;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.appconfigcheck.ExpectedManifestEntries;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.remoteconfig.global.GenericConfigProvider;
import com.smaato.sdk.core.util.AppMetaData;
import com.smaato.sdk.core.util.HeaderUtils;
import com.smaato.sdk.core.util.SdkConfigHintBuilder;
import com.smaato.sdk.core.util.appbackground.AppBackgroundDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SdkDiRegistrarTest {

    /**
     * Wraps one URL in the config objects that the registrar's SOMA_API_URL factory reads.
     */
    private static GenericConfigProvider.Configuration soma(String url) {
        return new GenericConfigProvider.Configuration(new GenericConfigProvider.ConfigUrls(url));
    }

    @Test
    public void registrarFillsRegistryWithFlagsAppSomaUrlAndSingletons() {
        Application app = RuntimeEnvironment.getApplication();
        ExpectedManifestEntries entries = new ExpectedManifestEntries();
        DiRegistry registry = new DiRegistry();
        // The constructor's two booleans surface as the "https_only" and "name_is_logging_enabled"
        // entries checked below.
        new SdkDiRegistrar(true, false, app, entries).accept(registry);
        // The two entries the registrar expects the SDK to have registered beside it.
        GenericConfigProvider config = new GenericConfigProvider();
        Logger logger = new Logger() {};
        registry.registerFactory(GenericConfigProvider.class, c -> config);
        registry.registerFactory(Logger.class, c -> logger);
        DiConstructor di = new DiConstructor(registry);

        assertEquals(Boolean.TRUE, di.get("https_only", Boolean.class));
        assertEquals(Boolean.FALSE, di.get("name_is_logging_enabled", Boolean.class));
        assertSame(app, di.get(Application.class));
        // Changing the configuration between two lookups and getting the new URL each time shows
        // the URL is read from the provider on every get, not stored once.
        config.configuration = soma("http://127.0.0.1:8089/soma");
        assertEquals("http://127.0.0.1:8089/soma", di.get("SOMA_API_URL", String.class));
        config.configuration = soma("http://127.0.0.1:8089/soma2");
        assertEquals("http://127.0.0.1:8089/soma2", di.get("SOMA_API_URL", String.class));

        // The checker must be built from the registry's own AppMetaData, the registered logger and
        // the exact entries object given to the registrar.
        AppConfigChecker checker = di.get(AppConfigChecker.class);
        assertSame(di.get(AppMetaData.class), checker.appMetaData);
        assertSame(app, checker.appMetaData.application);
        assertSame(logger, checker.logger);
        assertSame(entries, checker.expectedManifestEntries);
        assertSame(logger, di.get(AppBackgroundDetector.class).logger);
        for (Class<?> type : Arrays.asList(AppMetaData.class, SdkConfigHintBuilder.class, AppConfigChecker.class,
                AppBackgroundDetector.class, HeaderUtils.class, SdkConfiguration.class)) {
            assertNotNull(di.get(type));
            // Two lookups returning the same object show each type is registered as a singleton,
            // not as a fresh factory call.
            assertSame(di.get(type), di.get(type));
        }
    }
}
