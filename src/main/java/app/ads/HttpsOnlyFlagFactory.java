/*
 * Supplies the dependency container with a fixed Boolean chosen at construction, which the
 * registrar binds under the HTTPS-only name.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

public final class HttpsOnlyFlagFactory implements ClassFactory<Boolean> {

    public final boolean value;

    public HttpsOnlyFlagFactory(final boolean value) {
        this.value = value;
    }

    @NonNull
    @Override
    public final Boolean get(@NonNull final DiConstructor diConstructor) {
        return value;
    }
}
