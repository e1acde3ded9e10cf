/*
 * Gives the dependency container a new HeaderUtils on each call; the factory keeps no state, so
 * the single shared instance serves every registration.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.util.HeaderUtils;

public final class HeaderUtilsFactory implements ClassFactory<HeaderUtils> {

    public static final HeaderUtilsFactory instance = new HeaderUtilsFactory();

    @NonNull
    @Override
    public final HeaderUtils get(@NonNull final DiConstructor diConstructor) {
        return new HeaderUtils();
    }
}
