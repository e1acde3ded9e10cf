/*
 * Gives the dependency container a fresh default SdkConfiguration each time get runs, using
 * nothing from the container; the stateless factory is shared through its single instance.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.SdkConfiguration;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

public final class SdkConfigurationFactory implements ClassFactory<SdkConfiguration> {

    public static final SdkConfigurationFactory instance = new SdkConfigurationFactory();

    @NonNull
    @Override
    public final SdkConfiguration get(@NonNull final DiConstructor diConstructor) {
        return new SdkConfiguration();
    }
}
