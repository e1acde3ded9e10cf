/*
 * Wraps one of eight actions behind the Consumer interface. The integer kind stored at
 * construction chooses which. Each accept call casts the stored target and the incoming argument,
 * then calls a static helper or a method on the target. The branches register a lifecycle
 * observer, fill a DI registry, notify an MRAID callback, ask the interactor to play a video,
 * append to an HTML StringBuilder or set VAST builder fields.
 */
package app.dispatch;

import android.graphics.Rect;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Wrapper;

// Mixed sinks for lifecycle, DI registries, MRAID callbacks, HTML building, and data setters.
public final class MraidPlaybackConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public MraidPlaybackConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        // Kinds 0 to 6 have their own case. All other values go to the Wrapper builder branch.
        switch (kind) {
            case 0:
                LifecycleAdapter.e((LifecycleAdapter) target, (Lifecycle.Observer) arg);
                break;
            case 1:
                RewardedAdsModuleInterface.a((RewardedAdsModuleInterface) target, (DiRegistry) arg);
                break;
            case 2:
                MraidInteractor.g((Rect) target, (MraidInteractor.Callback) arg);
                break;
            case 3:
                ((MraidInteractor) target).handlePlayVideo((String) arg);
                break;
            case 4:
                // The StringBuilder target is the same object across calls, so repeated accepts
                // keep passing one shared buffer to the helper.
                RichMediaHtmlUtils.c((StringBuilder) target, (Boolean) arg);
                break;
            case 5:
                ((JavaScriptResource.Builder) target).setBrowserOptional((String) arg);
                break;
            case 6:
                ((MediaFile.Builder) target).setMaxBitrate((Integer) arg);
                break;
            default:
                ((Wrapper.Builder) target).setVastAdTagUri((String) arg);
                break;
        }
    }
}
