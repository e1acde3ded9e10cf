/*
 * Hands the dependency container the Application passed in at construction, returning the same
 * object on every lookup.
 */
package app.ads;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

public final class ApplicationClassFactory implements ClassFactory<Application> {

    public final Application application;

    public ApplicationClassFactory(final Application application) {
        this.application = application;
    }

    /**
     * Marked nullable because it returns the stored reference as it is, which is null if null was
     * passed in.
     */
    @Nullable
    @Override
    public final Application get(@NonNull final DiConstructor diConstructor) {
        return application;
    }
}
