/*
 * Selects one of twelve actions by the kind given at construction and runs it each time accept is
 * called. The stored target and the argument are cast to that action's types. The action then
 * calls a static helper, a listener or a builder setter, or, in one case, runs a Runnable and
 * reschedules it through its owning scheduler. The target and kind are final, so all calls on an
 * instance perform the same action on the same object.
 */
package app.dispatch;

import android.view.Surface;

import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler$a;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.AdSystem;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.c_2;

// Lifecycle, rewarded, audio, scheduler, presenter, and data-setter sinks.
public final class RewardedStartConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public RewardedStartConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        // Kinds 0 to 10 select their own case. Every other value, including negatives, falls to
        // the VideoPlayerView branch.
        switch (kind) {
            case 0:
                LifecycleAdapter.f((LifecycleAdapter) target, (Lifecycle.Observer) arg);
                break;
            case 1:
                // The Boolean target is fixed at construction and paired with each Consumer passed
                // to accept.
                SmaatoSdkViewModel.e((Boolean) target, (Consumer) arg);
                break;
            case 2:
                ((EventListener) target).onAdStarted((RewardedInterstitialAd) arg);
                break;
            case 3: {
                RepeatableActionScheduler$a scheduledAction = (RepeatableActionScheduler$a) target;
                Runnable action = (Runnable) arg;
                // Runs the action, then schedules the next run on the owning scheduler.
                action.run();
                // schedule is reached only after run returns normally. If the action throws, the
                // exception propagates and no next run is scheduled from here. The scheduler is
                // read from the stored object's this$0 field.
                scheduledAction.this$0.schedule();
                break;
            }
            case 4:
                MraidInteractor.E((MraidAudioVolumeLevel) target, (MraidInteractor.Callback) arg);
                break;
            case 5:
                MraidPresenterImpl.m((MraidPresenterImpl) target, (Whatever) arg);
                break;
            case 6:
                RichMediaHtmlUtils.a((StringBuilder) target, (String) arg);
                break;
            case 7:
                ((RichMediaAdContentView.Callback) target).onUseCustomClose((Boolean) arg);
                break;
            case 8:
                ((AdSystem.Builder) target).setVersion((String) arg);
                break;
            case 9:
                ((Icon.Builder) target).setPxRatio((Float) arg);
                break;
            case 10:
                ((UniversalAdId.Builder) target).setValue((String) arg);
                break;
            // A null Surface target passes the cast and reaches the helper as null. What happens
            // next depends on the helper.
            default:
                VideoPlayerView.f((Surface) target, (c_2) arg);
                break;
        }
    }
}
