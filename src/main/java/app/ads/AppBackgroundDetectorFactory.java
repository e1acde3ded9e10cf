/*
 * Supplies the SDK's dependency container with an AppBackgroundDetector built around the
 * container's logger.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.util.appbackground.AppBackgroundDetector;

public final class AppBackgroundDetectorFactory implements ClassFactory<AppBackgroundDetector> {

    /**
     * A shared factory instance; it keeps no state, so one copy serves every registration.
     */
    public static final AppBackgroundDetectorFactory instance = new AppBackgroundDetectorFactory();

    @NonNull
    @Override
    public final AppBackgroundDetector get(@NonNull final DiConstructor diConstructor) {
        return new AppBackgroundDetector(DiLogLayer.getLoggerFrom(diConstructor));
    }
}
