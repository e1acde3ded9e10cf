/*
 * Pairs a target with a selector so one Consumer type can perform several unrelated actions.
 * accept casts the stored target and the accepted value for the selected branch and calls a static
 * helper, a rewarded listener or a VAST builder setter. The final selector ties each instance to
 * one action. A target of the wrong type for its selector causes ClassCastException when accept is
 * called.
 */
package consumers;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.model.Wrapper;

import java.util.List;

// Applies one of several fixed actions to the accepted value; the selector picks the action.
public final class ResponseDispatchConsumer implements Consumer {

    /**
     * Values 0 to 7 are named cases, and any other value sets ad verifications on a
     * Wrapper.Builder.
     */
    public final int selector;
    public final Object target;

    public ResponseDispatchConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object param) {
        switch (selector) {
            case 0:
                BannerViewModel.l((BannerViewModel) target, (AdResponse) param);
                break;

            case 1:
                LifecycleAdapter.b((LifecycleAdapter) target, (Lifecycle.Observer) param);
                break;

            case 2:
                // The target is a Consumer rather than the repository; it goes with the accepted
                // AdResponse to the repository's static helper.
                SmaatoSdkRepository.k((Consumer) target, (AdResponse) param);
                break;

            case 3:
                InterstitialModuleInterface.a((InterstitialModuleInterface) target, (DiRegistry) param);
                break;

            case 4:
                EventListenerNotifications.m((EventListenerNotifications) target, (EventListener) param);
                break;

            // Case 5 calls onAdClosed on the stored rewarded listener, passing the accepted ad.
            case 5:
                ((com.smaato.sdk.rewarded.EventListener) target).onAdClosed((RewardedInterstitialAd) param);
                break;

            case 6:
                // The rich media view is passed with the accepted Whatever value to its own static
                // helper.
                RichMediaAdContentView.g((RichMediaAdContentView) target, (Whatever) param);
                break;

            case 7:
                {
                    ((Verification.Builder) target).setVendor((String) param);
                }
                break;

            // Any selector outside 0 to 7 lands here, and the accepted value must be a List for
            // setAdVerifications.
            default:
                {
                    ((Wrapper.Builder) target).setAdVerifications((List) param);
                }
                break;

        }
    }
}
