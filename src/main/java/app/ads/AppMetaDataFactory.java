/*
 * Creates AppMetaData for the dependency container from the registered Application and a logger,
 * so the Application binding must be resolvable whenever this factory runs.
 */
package app.ads;

import android.app.Application;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.util.AppMetaData;

public final class AppMetaDataFactory implements ClassFactory<AppMetaData> {

    public static final AppMetaDataFactory instance = new AppMetaDataFactory();

    @NonNull
    @Override
    public final AppMetaData get(@NonNull final DiConstructor diConstructor) {
        return new AppMetaData(diConstructor.get(Application.class), DiLogLayer.getLoggerFrom(diConstructor));
    }
}
