/*
 * Stores a target and a selector so one Consumer class can stand in for many callbacks. In accept,
 * the selector picks a branch that casts both values and calls a banner listener, a static helper
 * or a VAST builder setter. In some branches the stored object is data, such as a View or an
 * MraidException, and the accepted value is the tracker or listener that receives it. Since
 * selector is final, the behaviour never changes after construction. A target that does not match
 * its selector throws ClassCastException inside accept.
 */
package consumers;

import android.view.View;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

// Applies one of several fixed actions to the accepted value; the selector picks the action.
public final class ViewDispatchConsumer implements Consumer {

    /**
     * Values 0 to 10 choose named cases; everything else calls the presenter's static helper with
     * a String target.
     */
    public final int selector;
    public final Object target;

    public ViewDispatchConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object param) {
        switch (selector) {
            case 0:
                ((BannerView.EventListener) target).onAdLoaded((BannerView) param);
                break;

            case 1:
                AndroidXLifecycle.f((AndroidXLifecycle) target, (Lifecycle.Observer) param);
                break;

            case 2:
                // A stored View and the accepted ViewabilityTracker are both passed to the
                // tracking source's static helper.
                OMTrackingRemoteSource.b((View) target, (ViewabilityTracker) param);
                break;

            case 3:
                ViewVisibilityObserver.b((ViewVisibilityObserver) target, (View) param);
                break;

            case 4:
                // Case 4 expects an AdResponse, passed after the native view model to its static
                // helper.
                NativeAdViewModel.h((NativeAdViewModel) target, (AdResponse) param);
                break;

            case 5:
                RewardedAdEventListenerNotifications.b((RewardedAdEventListenerNotifications) target, (EventListener) param);
                break;

            case 6:
                RichMediaLightModuleInterface.a((RichMediaLightModuleInterface) target, (DiRegistry) param);
                break;

            case 7:
                // The stored MraidException goes with the accepted ErrorListener to a static
                // helper, so the same error can be applied to each listener supplied to accept.
                MraidJsProperties.c((MraidException) target, (ErrorListener) param);
                break;

            // Cases 8 to 10 set one field on a VAST builder: a Float expanded width for the
            // companion, or Strings for the creative ad id and the icon duration.
            case 8:
                {
                    ((Companion.Builder) target).setExpandedWidth((Float) param);
                }
                break;

            case 9:
                {
                    ((Creative.Builder) target).setAdId((String) param);
                }
                break;

            case 10:
                {
                    ((Icon.Builder) target).setDuration((String) param);
                }
                break;

            // Selector 11 and any value outside 0 to 10 arrive here. The target must then be a
            // String and the value a VastElementPresenter.Listener.
            default:
                VastElementPresenterImpl.c((String) target, (VastElementPresenter.Listener) param);
                break;

        }
    }
}
