/*
 * Holds a target and a selector and, in accept, switches on the selector to route the target and
 * the incoming value to one call. That call is a static helper, a listener method or a VAST
 * builder setter. In several branches the stored target is the data and the accepted value is the
 * listener. For example, a held InterstitialRequestError can be applied to each listener in turn
 * by reusing one instance. Mismatched pairings show up only as ClassCastException when accept
 * runs.
 */
package consumers;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.model.AdRequest;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.video.vast.model.Delivery;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.VastEvent;
import com.smaato.sdk.video.vast.model.Wrapper;

// Applies one of several fixed actions to the accepted value; the selector picks the action.
public final class InterstitialDispatchConsumer implements Consumer {

    /**
     * Fixed at construction. Values 0 to 10 choose named cases, and every other value runs the
     * Wrapper.Builder default.
     */
    public final int selector;
    /**
     * Usually the receiver of the call. In cases 3 and 8 it is instead the data handed to the
     * listener that accept receives.
     */
    public final Object target;

    public InterstitialDispatchConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object param) {
        switch (selector) {
            case 0:
                BannerViewModel.m((BannerViewModel) target, (AdRequest) param);
                break;

            case 1:
                ActivityLifecycle.a((ActivityLifecycle) target, (Lifecycle.Observer) param);
                break;

            case 2:
                // The target here is a DiRegistry, passed with the accepted ViewabilityPlugin to
                // the static helper.
                DiOMLayer.b((DiRegistry) target, (ViewabilityPlugin) param);
                break;

            case 3:
                {
                    // Case 3 reverses the usual roles: the held error is reported to the accepted
                    // listener through onAdFailedToLoad.
                    InterstitialRequestError error = (InterstitialRequestError) target;
                    ((EventListener) param).onAdFailedToLoad(error);
                }
                break;

            case 4:
                EventListenerNotifications.f((EventListenerNotifications) target, (EventListener) param);
                break;

            case 5:
                RewardedAdEventListenerNotifications.c((RewardedAdEventListenerNotifications) target, (com.smaato.sdk.rewarded.EventListener) param);
                break;

            case 6:
                // The stored String and the accepted BiConsumer go unchanged to the static helper,
                // with the String first.
                MraidJsMethods.g((String) target, (BiConsumer) param);
                break;

            case 7:
                // The stored PlacementType is the first argument here, and the accepted callback
                // is the second.
                MraidInteractor.a((PlacementType) target, (MraidInteractor.Callback) param);
                break;

            case 8:
                {
                    // Case 8 gets the close button via getCloseButton on the manager's d field and
                    // hands it to the accepted listener's onCloseClicked.
                    ResizeManager manager = (ResizeManager) target;
                    ((ResizeManager.Listener) param).onCloseClicked(manager.d.getCloseButton());
                }
                break;

            case 9:
                {
                    ((MediaFile.Builder) target).setDelivery((Delivery) param);
                }
                break;

            case 10:
                {
                    ((Tracking.Builder) target).setVastEvent((VastEvent) param);
                }
                break;

            // Selector 11 and every value outside 0 to 10, negatives included, land here. The
            // accepted value must be a Boolean for setFollowAdditionalWrappers.
            default:
                {
                    ((Wrapper.Builder) target).setFollowAdditionalWrappers((Boolean) param);
                }
                break;

        }
    }
}
