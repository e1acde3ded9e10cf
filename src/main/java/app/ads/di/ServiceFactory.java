package app.ads.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

/**
 * One class serves nine factories; each public constant fixes a kind, and the kind picks the
 * static method that builds the object from the constructor.
 */
public final class ServiceFactory implements ClassFactory {

//region <dnsFactory>
    public static final ServiceFactory dnsFactory = new ServiceFactory( 0 );
//endregion

//region <coreFactory>
    public static final ServiceFactory coreFactory = new ServiceFactory( 1 );
//endregion

//region <coreFactory2>
    public static final ServiceFactory coreFactory2 = new ServiceFactory( 2 );
//endregion

//region <webViewFactory>
    public static final ServiceFactory webViewFactory = new ServiceFactory( 3 );
//endregion

//region <nativeFactory>
    public static final ServiceFactory nativeFactory = new ServiceFactory( 4 );
//endregion

//region <richMediaFactory>
    public static final ServiceFactory richMediaFactory = new ServiceFactory( 5 );
//endregion

//region <videoFactory>
    public static final ServiceFactory videoFactory = new ServiceFactory( 6 );
//endregion

//region <videoPlayerFactory>
    public static final ServiceFactory videoPlayerFactory = new ServiceFactory( 7 );
//endregion

//region <vastPlayerFactory>
    public static final ServiceFactory vastPlayerFactory = new ServiceFactory( 8 );
//endregion

    public final int kind;

    /**
     * Kinds 0 to 7 pick their own case. Every other value falls to the default, so new
     * ServiceFactory(42) builds the same as vastPlayerFactory.
     */
    public ServiceFactory( int kind ) {
        this.kind = kind;
    }

    @Override
    public final Object get( DiConstructor diConstructor ) {
        // The case numbers must match the constants' kinds; changing either side silently changes
        // what a constant builds.
        switch ( kind ) {

//region <dnsFactory>
			case 0:
				return DiDns.c( diConstructor );
//endregion

//region <coreFactory>
			case 1:
				return CoreModuleInterface.h( diConstructor );
//endregion

//region <coreFactory2>
			case 2:
				return CoreModuleInterface.O( diConstructor );
//endregion

//region <webViewFactory>
			case 3:
				return DiWebViewLayer.c( diConstructor );
//endregion

//region <nativeFactory>
			case 4:
				return NativeModuleInterface.f( diConstructor );
//endregion

//region <richMediaFactory>
			case 5:
				return RichMediaLightModuleInterface.f( diConstructor );
//endregion

//region <videoFactory>
			case 6:
				return VideoModuleInterface.i( diConstructor );
//endregion

//region <videoPlayerFactory>
			case 7:
				return VideoModuleInterface.v( diConstructor );
//endregion

//region <vastPlayerFactory>
			default:
				return DiPlayerLayer.u( diConstructor );
//endregion
        }
    }
}
