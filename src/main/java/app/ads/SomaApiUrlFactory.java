/*
 * Resolves the SOMA API URL string for the dependency container by reading it from the
 * GenericConfigProvider's current configuration, so that provider must be registered in the same
 * container.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.remoteconfig.global.GenericConfigProvider;

public final class SomaApiUrlFactory implements ClassFactory<String> {

    public static final SomaApiUrlFactory instance = new SomaApiUrlFactory();

    @NonNull
    @Override
    public final String get(@NonNull final DiConstructor diConstructor) {
        return diConstructor.get(GenericConfigProvider.class).getConfiguration()
                .getConfigUrls().getSomaUrl();
    }
}
