/*
 * Routes a single callback through one of eight shared instances, each fixed to an integer kind at
 * construction. When accept runs, it switches on that kind, casts the argument to the type that
 * kind expects, and either passes it to a static method or calls a method on it. The expected
 * types are a DiRegistry for kinds 0, 1, 3 and 5, a Runnable for 2, a MraidInteractor.Callback for
 * 4, and listener objects for 6 and the default branch.
 */
package app.ads.di;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class ServiceConsumer implements Consumer {

//region <dnsRegistrar>
    public static final ServiceConsumer dnsRegistrar = new ServiceConsumer( 0 );
//endregion

//region <locationAwareRegistrar>
    public static final ServiceConsumer locationAwareRegistrar = new ServiceConsumer( 1 );
//endregion

//region <runnableRunner>
    public static final ServiceConsumer runnableRunner = new ServiceConsumer( 2 );
//endregion

//region <richMediaRegistrar>
    public static final ServiceConsumer richMediaRegistrar = new ServiceConsumer( 3 );
//endregion

//region <mraidCallbackRunner>
    public static final ServiceConsumer mraidCallbackRunner = new ServiceConsumer( 4 );
//endregion

//region <macrosRegistrar>
    public static final ServiceConsumer macrosRegistrar = new ServiceConsumer( 5 );
//endregion

//region <pausedListener>
    public static final ServiceConsumer pausedListener = new ServiceConsumer( 6 );
//endregion

//region <renderGoneListener>
    public static final ServiceConsumer renderGoneListener = new ServiceConsumer( 7 );
//endregion

    public final int kind;

    /**
     * Any int is accepted; kinds outside 0 to 6, such as 9, fall to the default branch and act
     * like renderGoneListener.
     */
    public ServiceConsumer( int kind ) {
        this.kind = kind;
    }

    @Override
    public final void accept( Object argument ) {
        // An argument of the wrong type for the kind fails its cast with a ClassCastException, and
        // a null argument throws NullPointerException in the cases that call a method on it.
        switch ( kind ) {

//region <dnsRegistrar>
			case 0:
				DiDns.a( ( DiRegistry )argument );
				return;
//endregion

//region <locationAwareRegistrar>
			case 1:
				DiLocationAware.d( ( DiRegistry )argument );
				return;
//endregion

//region <runnableRunner>
			case 2:
				( ( Runnable )argument ).run();
				return;
//endregion

//region <richMediaRegistrar>
			case 3:
				RichMediaLightModuleInterface.b( ( DiRegistry )argument );
				return;
//endregion

//region <mraidCallbackRunner>
			case 4:
				MraidInteractor.r( ( MraidInteractor.Callback )argument );
				return;
//endregion

//region <macrosRegistrar>
			case 5:
				DiMacros.o( ( DiRegistry )argument );
				return;
//endregion

//region <pausedListener>
			case 6:
				( ( VastVideoPlayer.EventListener )argument ).onPaused();
				return;
//endregion

//region <renderGoneListener>
			default:
				( ( VastElementPresenter.Listener )argument ).onRenderProcessGone();
				return;
//endregion
        }
    }
}
