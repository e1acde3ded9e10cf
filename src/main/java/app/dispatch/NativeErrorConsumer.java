/*
 * Maps five actions onto the Consumer interface, with the branch chosen by the constructor's kind.
 * accept casts the stored target and the argument to that branch's types. It then calls a static
 * helper, a rewarded click listener, a media file width setter or a presenter's error handler.
 */
package app.dispatch;

import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

// Lifecycle, native error, rewarded click, VAST media and presenter error sinks.
public final class NativeErrorConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public NativeErrorConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        // Kinds 0 to 3 match cases. Any other value runs the presenter error branch.
        switch (kind) {
            case 0:
                AndroidXLifecycle.c((AndroidXLifecycle) target, (Lifecycle.Observer) arg);
                break;
            case 1:
                // The view model is fixed and the Throwable arrives per call, so each error passed
                // in goes to the same model's helper.
                NativeAdViewModel.g((NativeAdViewModel) target, (Throwable) arg);
                break;
            case 2:
                ((EventListener) target).onAdClicked((RewardedInterstitialAd) arg);
                break;
            case 3:
                ((MediaFile.Builder) target).setWidth((Float) arg);
                break;
            // The argument must be a VastElementException. A different Throwable type throws
            // ClassCastException here rather than reaching onError.
            default:
                ((VastElementPresenterImpl) target).onError((VastElementException) arg);
                break;
        }
    }
}
