/*
 * Adapts a receiver fixed at construction to the SDK's Consumer interface. An integer kind picks
 * one of thirteen actions. accept casts the stored target and the incoming argument to the pair of
 * types that action needs. It then hands both to a static helper, a listener callback, or a
 * builder setter. No state is shared between calls beyond the two final fields, so an instance can
 * be invoked any number of times and always performs the same action.
 */
package app.dispatch;

import android.view.View;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.Wrapper;

// Lifecycle, tracking, listener, rendering, MRAID, DI and VAST builder sinks.
public final class ImpressionTrackingConsumer implements Consumer {
    /**
     * Chooses the branch. Values 0 to 11 have a case; anything else, including negative or larger
     * numbers, runs the Wrapper builder branch.
     */
    public final int kind;
    public final Object target;

    public ImpressionTrackingConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        // The same two fields play opposite roles across cases. In some branches the target is the
        // listener and the argument the ad or value. In others the target is the ad or message and
        // the argument the listener.
        switch (kind) {
            case 0:
                AndroidXLifecycle.b((AndroidXLifecycle) target, (Lifecycle.Observer) arg);
                break;
            case 1:
                OMTrackingRemoteSource.a((View) target, (ViewabilityTracker) arg);
                break;
            case 2:
                ((EventListener) arg).onAdImpression((InterstitialAd) target);
                break;
            case 3:
                ((EventListener) target).onAdTTLExpired((InterstitialAd) arg);
                break;
            case 4:
                NativeAdRendererImpl.b((NativeAdRendererImpl) target, (RichMediaAdContentView) arg);
                break;
            case 5:
                ((com.smaato.sdk.rewarded.EventListener) target).onAdLoaded((RewardedInterstitialAd) arg);
                break;
            case 6:
                MraidInteractor.w((MraidExposureProperties) target, (MraidInteractor.Callback) arg);
                break;
            case 7:
                MraidPresenterImpl.e((MraidPresenterImpl) target, (RichMediaAdContentView) arg);
                break;
            case 8:
                ((ResizeManager.Listener) arg).onResizeFailed((String) target);
                break;
            case 9:
                VideoModuleInterface.L((VideoModuleInterface) target, (DiRegistry) arg);
                break;
            case 10:
                ((MediaFile.Builder) target).setUrl((String) arg);
                break;
            case 11:
                ((Tracking.Builder) target).setOffset((String) arg);
                break;
            // Reached for every kind not matched above. A null argument reaches the setter as null
            // rather than being unboxed here.
            default:
                ((Wrapper.Builder) target).setAllowMultipleAds((Boolean) arg);
                break;
        }
    }
}
