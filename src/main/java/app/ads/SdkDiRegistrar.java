/*
 * Wires the SDK's dependency container: given a DiRegistry, it binds factories for the two flags,
 * the Application and the manifest entries passed in at construction, and for a set of SDK
 * helpers. Named registrations keep the two Boolean values and the API URL string apart from other
 * bindings of the same type. Each factory looks up its own dependencies only when get runs, so the
 * order of registrations here does not matter, as long as everything is registered before the
 * first lookup.
 */
package app.ads;

import android.app.Application;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.SdkConfiguration;
import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.appconfigcheck.ExpectedManifestEntries;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.AppMetaData;
import com.smaato.sdk.core.util.HeaderUtils;
import com.smaato.sdk.core.util.SdkConfigHintBuilder;
import com.smaato.sdk.core.util.appbackground.AppBackgroundDetector;
import com.smaato.sdk.core.util.fi.Consumer;

public final class SdkDiRegistrar implements Consumer<DiRegistry> {

    public final boolean httpsOnly;
    public final boolean loggingEnabled;
    public final Application application;
    public final ExpectedManifestEntries manifestEntries;

    public SdkDiRegistrar(
            final boolean httpsOnly,
            final boolean loggingEnabled,
            final Application application,
            final ExpectedManifestEntries manifestEntries
    ) {
        this.httpsOnly = httpsOnly;
        this.loggingEnabled = loggingEnabled;
        this.application = application;
        this.manifestEntries = manifestEntries;
    }

    @Override
    public final void accept(@NonNull final DiRegistry diRegistry) {
        // Both flags have the Boolean type, so a consumer must pass the matching name string to
        // get the right one.
        diRegistry.registerFactory("https_only", Boolean.class, new HttpsOnlyFlagFactory(httpsOnly));
        diRegistry.registerFactory("name_is_logging_enabled", Boolean.class, new LoggingEnabledFactory(loggingEnabled));
        diRegistry.registerFactory(Application.class, new ApplicationClassFactory(application));
        // Registered as a plain factory, unlike the singleton registrations below, so the URL is
        // read from GenericConfigProvider at lookup time and not fixed here.
        diRegistry.registerFactory("SOMA_API_URL", String.class, SomaApiUrlFactory.instance);
        // Singleton factories from here on; AppMetaData and AppConfigChecker both depend on the
        // Application bound above.
        diRegistry.registerSingletonFactory(AppMetaData.class, AppMetaDataFactory.instance);
        diRegistry.registerSingletonFactory(SdkConfigHintBuilder.class, SdkConfigHintBuilderFactory.instance);
        diRegistry.registerSingletonFactory(AppConfigChecker.class, new AppConfigCheckerFactory(manifestEntries));
        diRegistry.registerSingletonFactory(AppBackgroundDetector.class, AppBackgroundDetectorFactory.instance);
        diRegistry.registerSingletonFactory(HeaderUtils.class, HeaderUtilsFactory.instance);
        diRegistry.registerSingletonFactory(SdkConfiguration.class, SdkConfigurationFactory.instance);
    }
}
