/*
 * Packs a fixed target and selector into a Consumer, so one class can serve as many distinct
 * one-argument callbacks. On each accept it casts the target and the accepted value for the chosen
 * branch. It then passes them to a banner listener, a static helper, the MRAID presenter's
 * orientation manager or a VAST builder setter. The selector is final, so one instance always acts
 * as the same callback. A target that does not match its selector fails with ClassCastException
 * inside accept, not at construction.
 */
package consumers;

import android.graphics.Rect;
import android.view.View;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Verification;

// Applies one of several fixed actions to the accepted value; the selector picks the action.
public final class ImpressionDispatchConsumer implements Consumer {

    /**
     * Fixed per instance; together with target it fully determines which call accept makes.
     */
    public final int selector;
    /**
     * Depending on the branch, this is the object whose method is called or the first argument to
     * a static helper.
     */
    public final Object target;

    public ImpressionDispatchConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object param) {
        switch (selector) {
            case 0:
                ((BannerView.EventListener) target).onAdImpression((BannerView) param);
                break;

            case 1:
                // The browser activity and the accepted a_2 value are passed, in that order, to
                // the activity's static helper.
                SmaatoSdkBrowserActivity.b((SmaatoSdkBrowserActivity) target, (com.smaato.sdk.core.browser.a_2) param);
                break;

            case 2:
                AndroidXLifecycle.a((AndroidXLifecycle) target, (Lifecycle.Observer) param);
                break;

            case 3:
                ViewVisibilityObserver.a((ViewVisibilityObserver) target, (View) param);
                break;

            case 4:
                // In this case the target is a Rect, not the interactor, and it goes first to the
                // static helper, followed by the accepted callback.
                MraidInteractor.m((Rect) target, (MraidInteractor.Callback) param);
                break;

            case 5:
                {
                    // Case 5 restores the enclosing presenter's original orientation. The accepted
                    // content view is used only to supply the Context for that call.
                    MraidPresenterImpl$a holder = (MraidPresenterImpl$a) target;
                    RichMediaAdContentView view = (RichMediaAdContentView) param;
                    holder.this$0.orientationManager.restoreOriginalOrientation(view.getContext());
                }
                break;

            // Cases 6 to 9 each set one field on a VAST model builder from the accepted value. For
            // example, case 7 expects a CompanionAds.Required and case 9 an Integer sequence
            // number.
            case 6:
                {
                    ((Ad.Builder) target).setAdType((String) param);
                }
                break;

            case 7:
                {
                    ((CompanionAds.Builder) target).setRequired((CompanionAds.Required) param);
                }
                break;

            case 8:
                {
                    ((Companion.Builder) target).setAssetHeight((Float) param);
                }
                break;

            case 9:
                {
                    ((Creative.Builder) target).setSequence((Integer) param);
                }
                break;

            // Reached by every selector above 9 and by negatives, so the target must then be a
            // Verification.Builder.
            default:
                {
                    ((Verification.Builder) target).setVerificationParameters((String) param);
                }
                break;

        }
    }
}
