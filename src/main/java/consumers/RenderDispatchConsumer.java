/*
 * Wraps a target and an integer selector as a one-argument Consumer. accept casts both to the
 * chosen branch's types and calls a listener, a static helper, a VAST builder setter or, in the
 * default branch, a surface-destroyed listener. The selector is final, so an instance keeps the
 * same behaviour for its whole life. When the target does not match its selector, the mismatch
 * surfaces as ClassCastException during accept.
 */
package consumers;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;

import java.util.List;

// Applies one of several fixed actions to the accepted value; the selector picks the action.
public final class RenderDispatchConsumer implements Consumer {

    /**
     * Values 0 to 10 pick named cases; every other value uses the SurfaceHolder default.
     */
    public final int selector;
    public final Object target;

    public RenderDispatchConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object param) {
        switch (selector) {
            case 0:
                ((BannerView.EventListener) target).onAdClicked((BannerView) param);
                break;

            case 1:
                ActivityLifecycle.d((ActivityLifecycle) target, (Lifecycle.Observer) param);
                break;

            case 2:
                {
                    // Case 2 holds the ad and reports its TTL expiry to the listener passed to
                    // accept, so the listener is the varying argument rather than the ad.
                    InterstitialAd ad = (InterstitialAd) target;
                    ((EventListener) param).onAdTTLExpired(ad);
                }
                break;

            case 3:
                EventListenerNotifications.g((EventListenerNotifications) target, (EventListener) param);
                break;

            case 4:
                RewardedAdEventListenerNotifications.g((RewardedAdEventListenerNotifications) target, (com.smaato.sdk.rewarded.EventListener) param);
                break;

            case 5:
                // The stored Boolean is handed, together with the accepted callback, to the
                // interactor's static helper.
                MraidInteractor.b((Boolean) target, (MraidInteractor.Callback) param);
                break;

            case 6:
                VideoModuleInterface.u((VideoModuleInterface) target, (DiRegistry) param);
                break;

            // Cases 7 to 10 each set one field on a VAST builder. Cases 7 to 9 take Strings, while
            // case 10 needs a List of creatives for the wrapper.
            case 7:
                {
                    ((Companion.Builder) target).setRenderingMode((String) param);
                }
                break;

            case 8:
                {
                    ((MediaFile.Builder) target).setMediaType((String) param);
                }
                break;

            case 9:
                {
                    ((StaticResource.Builder) target).setUri((String) param);
                }
                break;

            case 10:
                {
                    ((Wrapper.Builder) target).setCreatives((List) param);
                }
                break;

            // Any selector outside 0 to 10 runs this branch, so the target must be a SurfaceHolder
            // and the value an OnSurfaceDestroyedListener.
            default:
                {
                    SurfaceHolder holder = (SurfaceHolder) target;
                    VastSurfaceHolder.OnSurfaceDestroyedListener listener = (VastSurfaceHolder.OnSurfaceDestroyedListener) param;
                    Surface surface = holder.getSurface();
                    // The listener is called only when the holder returns a non-null Surface.
                    // Otherwise accept returns without calling anything.
                    if (surface != null) {
                        listener.onSurfaceDestroyed(surface);
                    }
                }
                break;

        }
    }
}
