/*
 * Implements the SDK's one-argument Consumer by sending each accept call to one of nine fixed
 * actions. The integer kind, set at construction, picks the action. The constructor stores a
 * receiver object. accept casts that receiver and the incoming argument to the types its branch
 * needs. It then either calls a static helper with both or calls a setter or listener method
 * directly. One instance binds one action to one receiver, so it can be handed to any code that
 * expects a Consumer.
 */
package app.dispatch;

import android.graphics.Rect;
import android.view.View;

import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.model.imagead.ImageAdContentView;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.Linear;

// Lifecycle, click-listener, event-listener, MRAID and VAST builder sinks.
public final class ImageAdClickConsumer implements Consumer {
    /**
     * Picks the branch in accept. Values 0 to 7 have their own case; every other value, negatives
     * included, falls to the Linear builder branch.
     */
    public final int kind;
    public final Object target;

    /**
     * Parameters come receiver first and kind second, the reverse of the field order. Both fields
     * are final, so an instance never changes its action or receiver.
     */
    public ImageAdClickConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        // If the receiver or argument is not the type its branch casts to, the cast throws
        // ClassCastException before any helper or setter runs.
        switch (kind) {
            case 0:
                ActivityLifecycle.c((ActivityLifecycle) target, (Lifecycle.Observer) arg);
                break;
            case 1:
                ImageAdContentView.a((View) target, (View.OnClickListener) arg);
                break;
            case 2:
                ((EventListener) arg).onAdClosed((InterstitialAd) target);
                break;
            case 3:
                RewardedAdEventListenerNotifications.i((RewardedAdEventListenerNotifications) target,
                        (com.smaato.sdk.rewarded.EventListener) arg);
                break;
            case 4:
                MraidInteractor.f((MraidOrientationProperties) target, (MraidInteractor.Callback) arg);
                break;
            case 5:
                MraidInteractor.C((Rect) target, (MraidInteractor.Callback) arg);
                break;
            case 6:
                ((Ad.Builder) target).setSequence((Integer) arg);
                break;
            case 7:
                ((Category.Builder) target).setAuthority((String) arg);
                break;
            default:
                ((Linear.Builder) target).setDuration((String) arg);
                break;
        }
    }
}
