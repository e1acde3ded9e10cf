/*
 * Lets one Consumer class stand in for nine unrelated single-argument actions. The branch is
 * chosen by the kind passed to the constructor. accept casts the stored target and the argument to
 * the types that branch expects, then forwards them. The branches cover lifecycle observers,
 * in-app bidding errors, interstitial and rewarded listeners, an MRAID helper, VAST builder
 * setters and a VAST element view helper. A type mismatch between either field and its branch
 * throws ClassCastException at the cast.
 */
package app.dispatch;

import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.iahb.InAppBiddingException;
import com.smaato.sdk.iahb.SmaatoSdkInAppBidding;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.util.concurrent.atomic.AtomicReference;

// Mixed event sinks: separate runtime paths with unrelated parameter types.
public final class MixedEventConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public MixedEventConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        // Kinds 0 to 7 map to named cases. Any other value, including negatives, runs the
        // VastElementView branch.
        switch (kind) {
            case 0:
                ActivityLifecycle.b((ActivityLifecycle) target, (Lifecycle.Observer) arg);
                break;
            case 1:
                // The target is an AtomicReference shared with whoever built this consumer, and
                // the bidding exception arrives as the argument. Both go to a static helper.
                SmaatoSdkInAppBidding.b((AtomicReference) target, (InAppBiddingException) arg);
                break;
            case 2:
                ((EventListener) target).onAdClosed((InterstitialAd) arg);
                break;
            case 3:
                RewardedAdEventListenerNotifications.e((RewardedAdEventListenerNotifications) target,
                        (com.smaato.sdk.rewarded.EventListener) arg);
                break;
            case 4:
                // A Boolean fixed at construction is paired with whichever Consumer is passed in,
                // and both go to the presenter's static helper.
                MraidPresenterImpl.j((Boolean) target, (Consumer) arg);
                break;
            case 5:
                ((Companion.Builder) target).setPxRatio((Float) arg);
                break;
            case 6:
                ((MediaFile.Builder) target).setFileSize((Integer) arg);
                break;
            case 7:
                ((StaticResource.Builder) target).setCreativeType((StaticResource.CreativeType) arg);
                break;
            // The target must be a String here. Any non-String target throws ClassCastException
            // before the helper is called.
            default:
                VastElementView.d((String) target, (VastElementPresenter) arg);
                break;
        }
    }
}
