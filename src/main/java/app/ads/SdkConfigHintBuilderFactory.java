/*
 * Gives the dependency container a new SdkConfigHintBuilder each time get runs; it takes nothing
 * from the container and keeps no state, so one shared instance is enough.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.util.SdkConfigHintBuilder;

public final class SdkConfigHintBuilderFactory implements ClassFactory<SdkConfigHintBuilder> {

    public static final SdkConfigHintBuilderFactory instance = new SdkConfigHintBuilderFactory();

    @NonNull
    @Override
    public final SdkConfigHintBuilder get(@NonNull final DiConstructor diConstructor) {
        return new SdkConfigHintBuilder();
    }
}
