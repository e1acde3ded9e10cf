/*
 * Routes each accept call to one of eight actions, selected by a kind fixed in the constructor.
 * Each action casts the stored target and the argument to its own types. Most branches call a
 * static helper or a setter on a builder held as the target. Some, such as the URL click case,
 * keep a value as the target and deliver it to a callback arriving as the argument.
 */
package app.dispatch;

import android.view.Surface;

import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.ViewLifecycle;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.c_2;

// Lifecycle, interstitial, MRAID, web-view, VAST builder, and player sinks.
public final class InterstitialOpenConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public InterstitialOpenConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        // Kinds 0 to 6 select their own branches. Every other value runs the VideoPlayerView
        // helper with a Surface target.
        switch (kind) {
            case 0:
                ViewLifecycle.b((ViewLifecycle) target, (Lifecycle.Observer) arg);
                break;
            case 1:
                InterstitialAdActivity.a((InterstitialAdActivity) target, (Boolean) arg);
                break;
            case 2:
                ((EventListener) target).onAdOpened((InterstitialAd) arg);
                break;
            case 3:
                MraidPresenterImpl.c((MraidPresenterImpl) target, (RichMediaAdContentView) arg);
                break;
            case 4:
                ((RichMediaWebView.Callback) arg).onUrlClicked((String) target);
                break;
            case 5:
                ((Companion.Builder) target).setAdSlotID((String) arg);
                break;
            case 6:
                ((MediaFile.Builder) target).setApiFramework((String) arg);
                break;
            default:
                VideoPlayerView.c((Surface) target, (c_2) arg);
                break;
        }
    }
}
