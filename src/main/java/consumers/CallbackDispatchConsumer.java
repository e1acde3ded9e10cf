/*
 * Turns one stored target and a selector into a single-argument callback. The constructor stores
 * both. Each accept call casts the target and the incoming value to the types its branch expects,
 * then forwards them to a listener method, a static helper, a native view model's renderer or a
 * VAST model builder setter. Both fields are final, so an instance runs the same branch every
 * time. A target of the wrong type for its selector is not caught when the object is built; the
 * cast throws ClassCastException only when accept runs.
 */
package consumers;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel$a;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

// Applies one of several fixed actions to the accepted value; the selector picks the action.
public final class CallbackDispatchConsumer implements Consumer {

    /**
     * Values 0 to 12 pick a named case. Any other value, negatives included, falls through to the
     * presenter error branch at the end.
     */
    public final int selector;
    /**
     * This is the receiver, or in some cases the first argument, of the chosen action, and its
     * type depends on the selector. For example, selector 3 needs an interstitial EventListener
     * and selector 4 needs a NativeAdViewModel$a.
     */
    public final Object target;

    public CallbackDispatchConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object param) {
        switch (selector) {
            case 0:
                ((BannerView.EventListener) target).onAdTTLExpired((BannerView) param);
                break;

            case 1:
                AndroidXLifecycle.e((AndroidXLifecycle) target, (Lifecycle.Observer) param);
                break;

            case 2:
                // Here the target is a String rather than an object, and it goes to the static
                // helper together with the accepted callback.
                BaseWebViewClient.a((String) target, (BaseWebViewClient.WebViewClientCallback) param);
                break;

            case 3:
                ((EventListener) target).onAdLoaded((InterstitialAd) param);
                break;

            case 4:
                {
                    // Case 4 first clears the renderer reference held by the enclosing view model,
                    // then calls onDestroyView on the renderer passed in. By the time the view is
                    // destroyed, the model no longer holds that reference.
                    NativeAdViewModel$a holder = (NativeAdViewModel$a) target;
                    NativeAdRenderer renderer = (NativeAdRenderer) param;
                    holder.this$0.nativeAdRendererRef.clear();
                    renderer.onDestroyView();
                }
                break;

            case 5:
                ((com.smaato.sdk.rewarded.EventListener) target).onAdReward((RewardedInterstitialAd) param);
                break;

            case 6:
                ((MraidInteractor) target).handleAddEventListener((String) param);
                break;

            case 7:
                VideoModuleInterface.e((VideoModuleInterface) target, (DiRegistry) param);
                break;

            // Cases 8 to 12 each copy the accepted value into one field of a VAST model builder,
            // and the value's cast must match that setter. For example, the companion's expanded
            // height needs a Float, while the others take a String.
            case 8:
                {
                    ((Companion.Builder) target).setExpandedHeight((Float) param);
                }
                break;

            case 9:
                {
                    ((Creative.Builder) target).setApiFramework((String) param);
                }
                break;

            case 10:
                {
                    ((Icon.Builder) target).setOffset((String) param);
                }
                break;

            case 11:
                {
                    ((MediaFile.Builder) target).setId((String) param);
                }
                break;

            case 12:
                {
                    ((UniversalAdId.Builder) target).setIdRegistry((String) param);
                }
                break;

            // With the target a VastElementPresenterImpl and the value a VastElementException,
            // this branch handles selector 13 and every value outside 0 to 12.
            default:
                ((VastElementPresenterImpl) target).onError((VastElementException) param);
                break;

        }
    }
}
