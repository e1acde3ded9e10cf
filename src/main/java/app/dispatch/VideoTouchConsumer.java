/*
 * Binds one of ten actions to a stored target, choosing the action with the kind set at
 * construction. Each accept call casts the target and the argument, then forwards them to a static
 * helper or a builder setter. In the last two cases it reads playback or touch data from the
 * target and passes it on.
 */
package app.dispatch;

import android.view.MotionEvent;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.video.vast.model.AdSystem;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.c_2;

import touch.TouchPositionConsumer;

// Lifecycle, video, MRAID, native DI, HTML building, and data-binding sinks.
public final class VideoTouchConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public VideoTouchConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        // Kinds 0 to 8 match named cases. Any other value runs the touch branch at the end.
        switch (kind) {
            case 0:
                LifecycleAdapter.d((LifecycleAdapter) target, (Lifecycle.Observer) arg);
                break;
            case 1:
                NativeModuleInterface.e((NativeModuleInterface) target, (DiRegistry) arg);
                break;
            case 2:
                // A fixed String target is paired with each BiConsumer passed in, and both go to
                // the MRAID helper.
                MraidJsMethods.c((String) target, (BiConsumer) arg);
                break;
            case 3:
                MraidPresenterImpl.g((MraidPresenterImpl) target, (Whatever) arg);
                break;
            case 4:
                RichMediaHtmlUtils.b((StringBuilder) target, (Integer) arg);
                break;
            case 5:
                ((AdSystem.Builder) target).setServerName((String) arg);
                break;
            case 6:
                ((InLine.Builder) target).setAdTitle((String) arg);
                break;
            case 7:
                ((VastBeacon.Builder) target).setId((String) arg);
                break;
            case 8:
                ((c_2.a_2) arg).f(((VideoPlayer) target).getDuration(), ((VideoPlayer) target).getCurrentVolume());
                break;
            default:
                // x and y are read from the MotionEvent target. For example, a touch at 120.5,
                // 40.0 builds TouchPositionConsumer(120.5, 40.0, 1), which is then passed with the
                // player's e field to Objects.onNotNull.
                c_2 player = (c_2) arg;
                float x = ((MotionEvent) target).getX();
                float y = ((MotionEvent) target).getY();
                Objects.onNotNull(player.e, new TouchPositionConsumer(x, y, 1));
                break;
        }
    }
}
