/*
 * Builds the AppConfigChecker for the dependency container from three inputs: a logger, the
 * expected manifest entries given at construction, and the AppMetaData resolved from the same
 * container.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.appconfigcheck.AppConfigChecker;
import com.smaato.sdk.core.appconfigcheck.ExpectedManifestEntries;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.util.AppMetaData;

public final class AppConfigCheckerFactory implements ClassFactory<AppConfigChecker> {

    public final ExpectedManifestEntries manifestEntries;

    public AppConfigCheckerFactory(final ExpectedManifestEntries manifestEntries) {
        this.manifestEntries = manifestEntries;
    }

    @NonNull
    @Override
    public final AppConfigChecker get(@NonNull final DiConstructor diConstructor) {
        // AppMetaData is looked up on each call, so it must be registered in the container before
        // a checker is requested.
        return new AppConfigChecker(
                DiLogLayer.getLoggerFrom(diConstructor),
                manifestEntries,
                diConstructor.get(AppMetaData.class)
        );
    }
}
