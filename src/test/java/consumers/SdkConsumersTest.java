/*
 * Checks that each dispatch consumer, built from a target and an int kind, routes `accept(arg)` to
 * the call for that kind, and that an unknown kind (99 here) takes the default branch. Every call
 * a consumer reaches is appended to the shared list `StandIn.calls` as [name, args...]. The
 * listener proxies append their own calls to the same list, so a single list shows library calls
 * and listener callbacks in the order they happened. `run` clears the list before each accept and
 * returns a copy, so each assertion sees exactly one dispatch. The helpers `calls`, `tells` and
 * `sets` check three shapes of result: a named call given target then arg, a single listener call,
 * and a builder field set to arg.
 */
package consumers;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import app.ads.di.ServiceConsumer;
import app.dispatch.ImageAdClickConsumer;
import app.dispatch.ImpressionTrackingConsumer;
import app.dispatch.InterstitialOpenConsumer;
import app.dispatch.MixedEventConsumer;
import app.dispatch.MraidPlaybackConsumer;
import app.dispatch.NativeErrorConsumer;
import app.dispatch.RewardedStartConsumer;
import app.dispatch.RichMediaDismissConsumer;
import app.dispatch.SurfaceAvailableConsumer;
import app.dispatch.VideoTouchConsumer;
import app.videoads.EventConsumer;
import app.videoads.ResultSink;

import com.iab.omid.library.smaato.adsession.media.MediaEvents;
import com.smaato.sdk.StandIn;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.lifecycle.ViewLifecycle;
import com.smaato.sdk.core.mvvm.model.AdRequest;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker;
import com.smaato.sdk.core.openmeasurement.VideoProps;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.iahb.InAppBiddingException;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel$a;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler;
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler$a;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.e_2;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.AdSystem;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.CompanionAds;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.Delivery;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.model.VastEvent;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.c_2;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiFunction;

/** Each kind of the SDK's dispatch consumers reaches its own call; an unknown kind (99) takes the default. */
@RunWith(RobolectricTestRunner.class)
public class SdkConsumersTest {

    /**
     * Both listener interfaces are named EventListener, so they are kept as Class constants that
     * tell the interstitial one from the rewarded one.
     */
    private static final Class<?> IL = com.smaato.sdk.interstitial.EventListener.class;
    private static final Class<?> RL = com.smaato.sdk.rewarded.EventListener.class;

    /** A listener that records each call, as [method, args...], beside the SDK stand-ins' calls. */
    @SuppressWarnings("unchecked")
    private static <T> T listener(Class<T> type) {
        // Object methods are answered without logging: equals by identity, hashCode by identity
        // hash, and toString by the interface's simple name. Lists holding proxies therefore
        // compare them by reference and print readably. Any other method logs [name, args...],
        // with null args becoming no arguments (e.g. `run()` logs ["run"]), and returns null. A
        // method returning a primitive would therefore fail on that null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? proxy == args[0]
                        : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            List<Object> call = new ArrayList<>(asList(args == null ? new Object[0] : args));
            call.add(0, m.getName());
            StandIn.calls.add(call);
            return null;
        });
    }

    /**
     * A fresh observer on every call. Because equality is by identity, each observer matches only
     * itself in an expected log.
     */
    private static Lifecycle.Observer obs() {
        return listener(Lifecycle.Observer.class);
    }

    private static MraidInteractor.Callback cb() {
        return listener(MraidInteractor.Callback.class);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Clearing first keeps anything logged while the targets were being built out of the result. A
     * copy is returned because the next `run` clears the shared list again.
     */
    private static List<List<Object>> run(Consumer consumer, Object arg) {
        StandIn.calls.clear();
        consumer.accept(arg);
        return new ArrayList<>(StandIn.calls);
    }

    /** The kind hands target and arg, in that order, to the SDK call named. */
    private static void calls(BiFunction<Object, Integer, Consumer> make, int kind, Object target, Object arg, String name) {
        // The expected log is exactly one entry [name, target, arg]. For example, kind 0 of
        // ImageAdClickConsumer with lifecycle L and observer O must log ["ActivityLifecycle.c", L,
        // O].
        assertEquals(asList(asList(name, target, arg)), run(make.apply(target, kind), arg));
    }

    /** The kind makes the one listener call given as [method, args...]. */
    private static void tells(BiFunction<Object, Integer, Consumer> make, int kind, Object target, Object arg, Object... call) {
        // `call` already holds [method, args...]. `asList(call)` turns the varargs array into one
        // entry, so the log must be exactly that single listener call and nothing else.
        assertEquals(asList(asList(call)), run(make.apply(target, kind), arg));
    }

    /** The kind sets the builder's field to arg. */
    private static void sets(BiFunction<Object, Integer, Consumer> make, int kind, Object builder, String field, Object arg)
            throws Exception {
        // The log is ignored here. The public field with the given name is read back by reflection
        // and must be the very object passed as arg.
        run(make.apply(builder, kind), arg);
        assertSame(arg, builder.getClass().getField(field).get(builder));
    }

    private static SurfaceHolder holder(Surface surface) {
        // Answers `getSurface` with the given surface, possibly null, and every other call with a
        // 1080x1920 Rect. That Rect is where the sizes in the surface tests come from.
        return (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[] {SurfaceHolder.class},
                (proxy, m, args) -> m.getName().equals("getSurface") ? surface : new Rect(0, 0, 1080, 1920));
    }

    @Test
    public void serviceConsumerConstantsReachTheirCalls() {
        DiRegistry reg = new DiRegistry();
        assertEquals(asList(asList("DiDns.a", reg)), run(ServiceConsumer.dnsRegistrar, reg));
        assertEquals(asList(asList("DiLocationAware.d", reg)), run(ServiceConsumer.locationAwareRegistrar, reg));
        // The runner only runs the runnable, so the proxy's own "run" is the single entry.
        assertEquals(asList(asList("run")), run(ServiceConsumer.runnableRunner, listener(Runnable.class)));
        assertEquals(asList(asList("RichMediaLightModuleInterface.b", reg)), run(ServiceConsumer.richMediaRegistrar, reg));
        MraidInteractor.Callback cb = cb();
        assertEquals(asList(asList("MraidInteractor.r", cb)), run(ServiceConsumer.mraidCallbackRunner, cb));
        assertEquals(asList(asList("DiMacros.o", reg)), run(ServiceConsumer.macrosRegistrar, reg));
        assertEquals(asList(asList("onPaused")), run(ServiceConsumer.pausedListener, listener(VastVideoPlayer.EventListener.class)));
        assertEquals(asList(asList("onRenderProcessGone")),
                run(new ServiceConsumer(99), listener(VastElementPresenter.Listener.class)));
    }

    @Test
    public void imageAdClickConsumerRoutesEachKind() throws Exception {
        // Kinds 0 to 5 reach calls or listeners, and kinds 6, 7 and the default fill VAST model
        // builders.
        BiFunction<Object, Integer, Consumer> f = ImageAdClickConsumer::new;
        calls(f, 0, new ActivityLifecycle(), obs(), "ActivityLifecycle.c");
        calls(f, 1, new View(app()), listener(View.OnClickListener.class), "ImageAdContentView.a");
        InterstitialAd ad = new InterstitialAd();
        // Kind 2 takes the ad as target and the listener as arg, yet the log shows onAdClosed(ad)
        // on the listener. The consumer turns its two values into one listener call.
        tells(f, 2, ad, listener(IL), "onAdClosed", ad);
        calls(f, 3, new RewardedAdEventListenerNotifications(), listener(RL), "RewardedAdEventListenerNotifications.i");
        calls(f, 4, new MraidOrientationProperties(), cb(), "MraidInteractor.f");
        calls(f, 5, new Rect(), cb(), "MraidInteractor.C");
        // Kind 6 stores 3 in Ad.Builder's sequence, kind 7 stores "iab" as the category authority,
        // and the default stores the linear duration.
        sets(f, 6, new Ad.Builder(), "sequence", 3);
        sets(f, 7, new Category.Builder(), "authority", "iab");
        sets(f, 99, new Linear.Builder(), "duration", "00:00:30");
    }

    @Test
    public void impressionTrackingConsumerRoutesEachKind() throws Exception {
        BiFunction<Object, Integer, Consumer> f = ImpressionTrackingConsumer::new;
        calls(f, 0, new AndroidXLifecycle(), obs(), "AndroidXLifecycle.b");
        // Kind 1 takes a view as target and a viewability tracker as arg.
        calls(f, 1, new View(app()), new ViewabilityTracker(), "OMTrackingRemoteSource.a");
        InterstitialAd ad = new InterstitialAd();
        tells(f, 2, ad, listener(IL), "onAdImpression", ad);
        // Kind 3 swaps the roles of kind 2: the listener is the target and the ad is the arg, yet
        // both log a call carrying only the ad. The order of target and arg differs per kind, so
        // each line spells it out.
        tells(f, 3, listener(IL), ad, "onAdTTLExpired", ad);
        calls(f, 4, new NativeAdRendererImpl(), new RichMediaAdContentView(app()), "NativeAdRendererImpl.b");
        RewardedInterstitialAd rewarded = new RewardedInterstitialAd();
        tells(f, 5, listener(RL), rewarded, "onAdLoaded", rewarded);
        calls(f, 6, new MraidExposureProperties(), cb(), "MraidInteractor.w");
        calls(f, 7, new MraidPresenterImpl(), new RichMediaAdContentView(app()), "MraidPresenterImpl.e");
        // Kind 8 takes the failure message as target and hands it to the resize listener's
        // onResizeFailed.
        tells(f, 8, "too big", listener(ResizeManager.Listener.class), "onResizeFailed", "too big");
        calls(f, 9, new VideoModuleInterface(), new DiRegistry(), "VideoModuleInterface.L");
        sets(f, 10, new MediaFile.Builder(), "url", "http://127.0.0.1/v.mp4");
        sets(f, 11, new Tracking.Builder(), "offset", "25%");
        // The default stores Boolean.TRUE in the wrapper builder's allowMultipleAds.
        sets(f, 99, new Wrapper.Builder(), "allowMultipleAds", Boolean.TRUE);
    }

    @Test
    public void interstitialOpenConsumerRoutesEachKind() throws Exception {
        BiFunction<Object, Integer, Consumer> f = InterstitialOpenConsumer::new;
        calls(f, 0, new ViewLifecycle(), obs(), "ViewLifecycle.b");
        // Kind 1 passes a Boolean arg straight through after the activity.
        calls(f, 1, new InterstitialAdActivity(), Boolean.TRUE, "InterstitialAdActivity.a");
        InterstitialAd ad = new InterstitialAd();
        tells(f, 2, listener(IL), ad, "onAdOpened", ad);
        calls(f, 3, new MraidPresenterImpl(), new RichMediaAdContentView(app()), "MraidPresenterImpl.c");
        // Kind 4 takes the clicked url as target and gives it to the web view callback's
        // onUrlClicked.
        tells(f, 4, "http://127.0.0.1/", listener(RichMediaWebView.Callback.class), "onUrlClicked", "http://127.0.0.1/");
        sets(f, 5, new Companion.Builder(), "adSlotID", "slot");
        sets(f, 6, new MediaFile.Builder(), "apiFramework", "VPAID");
        // The default logs VideoPlayerView.c with the surface as target and the c_2 object as arg.
        calls(f, 99, new Surface(new SurfaceTexture(0)), new c_2(), "VideoPlayerView.c");
    }

    @Test
    public void mixedEventConsumerRoutesEachKind() throws Exception {
        BiFunction<Object, Integer, Consumer> f = MixedEventConsumer::new;
        calls(f, 0, new ActivityLifecycle(), obs(), "ActivityLifecycle.b");
        // The target can be any object the call needs, here an empty AtomicReference, and the arg
        // an exception. Both are passed on unchanged.
        calls(f, 1, new AtomicReference<>(), new InAppBiddingException(), "SmaatoSdkInAppBidding.b");
        InterstitialAd ad = new InterstitialAd();
        tells(f, 2, listener(IL), ad, "onAdClosed", ad);
        calls(f, 3, new RewardedAdEventListenerNotifications(), listener(RL), "RewardedAdEventListenerNotifications.e");
        // Kind 4 takes a Boolean as target and a Consumer proxy as arg. The proxy itself must not
        // be called, or a second entry would appear.
        calls(f, 4, Boolean.FALSE, listener(Consumer.class), "MraidPresenterImpl.j");
        sets(f, 5, new Companion.Builder(), "pxRatio", 2f);
        sets(f, 6, new MediaFile.Builder(), "fileSize", 1024);
        // Kind 7 stores a CreativeType object, compared by identity.
        sets(f, 7, new StaticResource.Builder(), "creativeType", new StaticResource.CreativeType());
        // The default takes a raw "<VAST/>" string as target, with a presenter proxy as arg.
        calls(f, 99, "<VAST/>", listener(VastElementPresenter.class), "VastElementView.d");
    }

    @Test
    public void mraidPlaybackConsumerRoutesEachKind() throws Exception {
        BiFunction<Object, Integer, Consumer> f = MraidPlaybackConsumer::new;
        calls(f, 0, new LifecycleAdapter(), obs(), "LifecycleAdapter.e");
        calls(f, 1, new RewardedAdsModuleInterface(), new DiRegistry(), "RewardedAdsModuleInterface.a");
        calls(f, 2, new Rect(), cb(), "MraidInteractor.g");
        // Kind 3 hands the url to MraidInteractor.handlePlayVideo along with the interactor.
        calls(f, 3, new MraidInteractor(), "http://127.0.0.1/v.mp4", "MraidInteractor.handlePlayVideo");
        // Kind 4 takes a StringBuilder target and a Boolean arg.
        calls(f, 4, new StringBuilder(), Boolean.TRUE, "RichMediaHtmlUtils.c");
        sets(f, 5, new JavaScriptResource.Builder(), "browserOptional", "true");
        sets(f, 6, new MediaFile.Builder(), "maxBitrate", 800);
        sets(f, 99, new Wrapper.Builder(), "vastAdTagUri", "http://127.0.0.1/vast");
    }

    @Test
    public void nativeErrorConsumerRoutesEachKind() throws Exception {
        BiFunction<Object, Integer, Consumer> f = NativeErrorConsumer::new;
        calls(f, 0, new AndroidXLifecycle(), obs(), "AndroidXLifecycle.c");
        // Kind 1 passes the exception, as arg, to the view model's call.
        calls(f, 1, new NativeAdViewModel(), new IllegalStateException(), "NativeAdViewModel.g");
        RewardedInterstitialAd ad = new RewardedInterstitialAd();
        tells(f, 2, listener(RL), ad, "onAdClicked", ad);
        // Kind 3 stores the width 320f in the media file builder.
        sets(f, 3, new MediaFile.Builder(), "width", 320f);
        calls(f, 99, new VastElementPresenterImpl(), new VastElementException(), "VastElementPresenterImpl.onError");
    }

    @Test
    public void rewardedStartConsumerRoutesEachKind() throws Exception {
        BiFunction<Object, Integer, Consumer> f = RewardedStartConsumer::new;
        calls(f, 0, new LifecycleAdapter(), obs(), "LifecycleAdapter.f");
        // Kind 1 takes a Boolean target and a Consumer proxy that must stay uncalled.
        calls(f, 1, Boolean.TRUE, listener(Consumer.class), "SmaatoSdkViewModel.e");
        RewardedInterstitialAd ad = new RewardedInterstitialAd();
        tells(f, 2, listener(RL), ad, "onAdStarted", ad);
        // The action runs first, then the owning scheduler schedules the next run.
        RepeatableActionScheduler scheduler = new RepeatableActionScheduler();
        // Built directly, not through `f`, because the target must be the
        // RepeatableActionScheduler$a wrapping the scheduler. The log holds two entries, a shape
        // that `calls` and `tells` cannot check.
        assertEquals(asList(asList("run"), asList("RepeatableActionScheduler.schedule", scheduler)),
                run(new RewardedStartConsumer(new RepeatableActionScheduler$a(scheduler), 3), listener(Runnable.class)));
        calls(f, 4, new MraidAudioVolumeLevel(), cb(), "MraidInteractor.E");
        calls(f, 5, new MraidPresenterImpl(), new Whatever(), "MraidPresenterImpl.m");
        // Kind 6 passes the script name "mraid.js" along with the StringBuilder.
        calls(f, 6, new StringBuilder(), "mraid.js", "RichMediaHtmlUtils.a");
        // Kind 7 passes Boolean.TRUE on to the content view callback's onUseCustomClose.
        tells(f, 7, listener(RichMediaAdContentView.Callback.class), Boolean.TRUE, "onUseCustomClose", Boolean.TRUE);
        sets(f, 8, new AdSystem.Builder(), "version", "4.2");
        sets(f, 9, new Icon.Builder(), "pxRatio", 1.5f);
        sets(f, 10, new UniversalAdId.Builder(), "value", "id-1");
        // Same shape as InterstitialOpenConsumer's default, but it reaches VideoPlayerView.f.
        calls(f, 99, new Surface(new SurfaceTexture(0)), new c_2(), "VideoPlayerView.f");
    }

    @Test
    public void richMediaDismissConsumerRoutesEachKind() throws Exception {
        BiFunction<Object, Integer, Consumer> f = RichMediaDismissConsumer::new;
        // Kind 0 takes a Handler on the main looper as its arg.
        calls(f, 0, new ProcessLifecycleOwner(), new Handler(Looper.getMainLooper()), "ProcessLifecycleOwner.b");
        calls(f, 1, new Whatever(), listener(Consumer.class), "MraidPresenterImpl.k");
        e_2 dialogHolder = new e_2();
        dialogHolder.a = new Dialog(app());
        dialogHolder.a.show();
        Dialog dialog = dialogHolder.a;
        // Kind 2 is checked by its effect, not by the log. Accepting the dialog held in field a
        // dismisses it and sets the field to null.
        f.apply(dialogHolder, 2).accept(dialog);
        assertFalse(dialog.isShowing());
        assertNull(dialogHolder.a);
        // Kind 3 passes a fresh e_2 object to the content view's call.
        calls(f, 3, new RichMediaAdContentView(app()), new e_2(), "RichMediaAdContentView.i");
        sets(f, 4, new Icon.Builder(), "height", 50f);
        sets(f, 5, new InLine.Builder(), "description", "an ad");
        // The default stores Boolean.TRUE in maintainAspectRatio.
        sets(f, 99, new MediaFile.Builder(), "maintainAspectRatio", Boolean.TRUE);
    }

    @Test
    public void surfaceAvailableConsumerRoutesEachKind() throws Exception {
        BiFunction<Object, Integer, Consumer> f = SurfaceAvailableConsumer::new;
        calls(f, 0, new ActivityLifecycle(), obs(), "ActivityLifecycle.f");
        InterstitialAd ad = new InterstitialAd();
        // Kind 1 takes the ad as target and tells the listener onAdClicked(ad).
        tells(f, 1, ad, listener(IL), "onAdClicked", ad);
        calls(f, 2, new EventListenerNotifications(), listener(IL), "EventListenerNotifications.j");
        // Kind 3 forwards the target value to the consumer's accept.
        tells(f, 3, "value", listener(Consumer.class), "accept", "value");
        sets(f, 4, new Ad.Builder(), "id", "ad-1");
        // The surface is reported with the frame's size, and only once the holder has one.
        Surface surface = new Surface(new SurfaceTexture(0));
        VastSurfaceHolder.OnSurfaceAvailableListener available = listener(VastSurfaceHolder.OnSurfaceAvailableListener.class);
        // Width 1080 and height 1920 come from the Rect the `holder` proxy returns for every call
        // but `getSurface`.
        tells(f, 5, holder(surface), available, "onSurfaceAvailable", surface, 1080, 1920);
        // An empty log means the listener receives nothing, not even a partial call.
        assertEquals(asList(), run(f.apply(holder(null), 5), available));
        // The default passes a presenter proxy to the element view's call.
        calls(f, 99, new VastElementView(), listener(VastElementPresenter.class), "VastElementView.e");
    }

    @Test
    public void videoTouchConsumerRoutesEachKind() throws Exception {
        BiFunction<Object, Integer, Consumer> f = VideoTouchConsumer::new;
        calls(f, 0, new LifecycleAdapter(), obs(), "LifecycleAdapter.d");
        calls(f, 1, new NativeModuleInterface(), new DiRegistry(), "NativeModuleInterface.e");
        // Kind 2 takes a method name as target and a BiConsumer proxy as arg, and the proxy stays
        // uncalled.
        calls(f, 2, "close", listener(BiConsumer.class), "MraidJsMethods.c");
        calls(f, 3, new MraidPresenterImpl(), new Whatever(), "MraidPresenterImpl.g");
        // Kind 4 passes an int, 7, as arg.
        calls(f, 4, new StringBuilder(), 7, "RichMediaHtmlUtils.b");
        sets(f, 5, new AdSystem.Builder(), "serverName", "ads");
        sets(f, 6, new InLine.Builder(), "adTitle", "title");
        sets(f, 7, new VastBeacon.Builder(), "id", "b-1");
        VideoPlayer player = new VideoPlayer();
        player.duration = 30000L;
        player.currentVolume = 0.5f;
        // Kind 8 reads the player's duration and volume at dispatch and reports them as f(30000,
        // 0.5). The values set just before dispatch are the ones that arrive.
        tells(f, 8, player, listener(c_2.a_2.class), "f", 30000L, 0.5f);
        // The default hands the touch position to the player's touch receiver.
        c_2 touched = new c_2();
        // Field e holds a logging BiConsumer. The log must show it accepting x 12 and y 34 from
        // the event.
        touched.e = listener(BiConsumer.class);
        tells(f, 99, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12f, 34f, 0), touched, "accept", 12f, 34f);
    }

    @Test
    public void callbackDispatchConsumerRoutesEachKind() throws Exception {
        BiFunction<Object, Integer, Consumer> f = CallbackDispatchConsumer::new;
        BannerView banner = new BannerView();
        // Kind 0 takes the banner listener as target and the banner as arg, and tells
        // onAdTTLExpired(banner).
        tells(f, 0, listener(BannerView.EventListener.class), banner, "onAdTTLExpired", banner);
        calls(f, 1, new AndroidXLifecycle(), obs(), "AndroidXLifecycle.e");
        calls(f, 2, "http://127.0.0.1/", listener(BaseWebViewClient.WebViewClientCallback.class), "BaseWebViewClient.a");
        InterstitialAd ad = new InterstitialAd();
        tells(f, 3, listener(IL), ad, "onAdLoaded", ad);
        // The view model drops its renderer, then the renderer destroys its view.
        NativeAdViewModel model = new NativeAdViewModel();
        NativeAdRenderer renderer = listener(NativeAdRenderer.class);
        // The view model reaches the renderer only through a WeakReference. The local variable
        // keeps the renderer reachable until after dispatch.
        model.nativeAdRendererRef = new WeakReference<>(renderer);
        // Kind 4 uses NativeAdViewModel$a around the model, and the log shows only onDestroyView
        // with no arguments.
        tells(f, 4, new NativeAdViewModel$a(model), renderer, "onDestroyView");
        assertNull(model.nativeAdRendererRef.get());
        RewardedInterstitialAd rewarded = new RewardedInterstitialAd();
        tells(f, 5, listener(RL), rewarded, "onAdReward", rewarded);
        // Kind 6 hands the event name "viewableChange" to handleAddEventListener.
        calls(f, 6, new MraidInteractor(), "viewableChange", "MraidInteractor.handleAddEventListener");
        calls(f, 7, new VideoModuleInterface(), new DiRegistry(), "VideoModuleInterface.e");
        sets(f, 8, new Companion.Builder(), "expandedHeight", 480f);
        sets(f, 9, new Creative.Builder(), "apiFramework", "omid");
        sets(f, 10, new Icon.Builder(), "offset", "00:00:05");
        sets(f, 11, new MediaFile.Builder(), "id", "m-1");
        // Kinds 8 to 12 each fill a different VAST builder; kind 12 stores the id registry.
        sets(f, 12, new UniversalAdId.Builder(), "idRegistry", "ad-id.org");
        calls(f, 99, new VastElementPresenterImpl(), new VastElementException(), "VastElementPresenterImpl.onError");
    }

    @Test
    public void impressionDispatchConsumerRoutesEachKind() throws Exception {
        BiFunction<Object, Integer, Consumer> f = ImpressionDispatchConsumer::new;
        BannerView banner = new BannerView();
        tells(f, 0, listener(BannerView.EventListener.class), banner, "onAdImpression", banner);
        // Kind 1 passes an a_2 object to the browser activity's call.
        calls(f, 1, new SmaatoSdkBrowserActivity(), new a_2(), "SmaatoSdkBrowserActivity.b");
        calls(f, 2, new AndroidXLifecycle(), obs(), "AndroidXLifecycle.a");
        calls(f, 3, new ViewVisibilityObserver(), new View(app()), "ViewVisibilityObserver.a");
        calls(f, 4, new Rect(), cb(), "MraidInteractor.m");
        // The presenter's orientation is restored against the passed view's context.
        MraidPresenterImpl presenter = new MraidPresenterImpl();
        // The single entry carries the presenter's orientationManager as its first argument, so
        // the consumer reaches the presenter through MraidPresenterImpl$a.
        tells(f, 5, new MraidPresenterImpl$a(presenter), new RichMediaAdContentView(app()),
                "OrientationManager.restoreOriginalOrientation", presenter.orientationManager, app());
        sets(f, 6, new Ad.Builder(), "adType", "video");
        // Kind 7 stores a Required object, compared by identity.
        sets(f, 7, new CompanionAds.Builder(), "required", new CompanionAds.Required());
        sets(f, 8, new Companion.Builder(), "assetHeight", 250f);
        sets(f, 9, new Creative.Builder(), "sequence", 2);
        sets(f, 99, new Verification.Builder(), "verificationParameters", "p=1");
    }

    @Test
    public void interstitialDispatchConsumerRoutesEachKind() throws Exception {
        BiFunction<Object, Integer, Consumer> f = InterstitialDispatchConsumer::new;
        calls(f, 0, new BannerViewModel(), new AdRequest(), "BannerViewModel.m");
        calls(f, 1, new ActivityLifecycle(), obs(), "ActivityLifecycle.a");
        // Kind 2 takes the registry as target and a ViewabilityPlugin as arg.
        calls(f, 2, new DiRegistry(), new ViewabilityPlugin(), "DiOMLayer.b");
        InterstitialRequestError error = new InterstitialRequestError();
        // The request error is the target and reaches the listener as onAdFailedToLoad(error).
        tells(f, 3, error, listener(IL), "onAdFailedToLoad", error);
        calls(f, 4, new EventListenerNotifications(), listener(IL), "EventListenerNotifications.f");
        calls(f, 5, new RewardedAdEventListenerNotifications(), listener(RL), "RewardedAdEventListenerNotifications.c");
        calls(f, 6, "resize", listener(BiConsumer.class), "MraidJsMethods.g");
        calls(f, 7, new PlacementType(), cb(), "MraidInteractor.a");
        // The close button is read from the manager when the click is dispatched.
        ResizeManager manager = new ResizeManager();
        View close = new View(app());
        manager.d = new ResizeManager.CloseFrame(close);
        // The log must show onCloseClicked with the very view given to the CloseFrame, matched by
        // identity.
        tells(f, 8, manager, listener(ResizeManager.Listener.class), "onCloseClicked", close);
        sets(f, 9, new MediaFile.Builder(), "delivery", new Delivery());
        sets(f, 10, new Tracking.Builder(), "vastEvent", new VastEvent());
        // The default stores Boolean.FALSE, so the builder's previous value cannot satisfy the
        // check by accident.
        sets(f, 99, new Wrapper.Builder(), "followAdditionalWrappers", Boolean.FALSE);
    }

    @Test
    public void loadDispatchConsumerRoutesEachKind() throws Exception {
        BiFunction<Object, Integer, Consumer> f = LoadDispatchConsumer::new;
        // Kind 0 passes an exception to the banner view model.
        calls(f, 0, new BannerViewModel(), new IllegalStateException(), "BannerViewModel.i");
        // The intent goes on to the browser's receiver only when it has one.
        a_2 browser = new a_2();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        assertEquals(asList(), run(f.apply(new a_2$a(browser), 1), intent));
        browser.f = listener(Consumer.class);
        // A new a_2$a wrapper around the same browser is built for each dispatch, so the result
        // depends on the browser's state at that moment.
        tells(f, 1, new a_2$a(browser), intent, "accept", intent);
        calls(f, 2, new LifecycleAdapter(), obs(), "LifecycleAdapter.c");
        // Kind 3's target is a Consumer proxy, yet the log holds only the repository entry. The
        // proxy is passed on, not called.
        calls(f, 3, listener(Consumer.class), new IllegalStateException(), "SmaatoSdkRepository.p");
        calls(f, 4, new SmaatoSdkViewModel(), "session-1", "SmaatoSdkViewModel.d");
        calls(f, 5, "http://127.0.0.1/", listener(BaseWebViewClient.WebViewClientCallback.class), "BaseWebViewClient.d");
        // Kind 6 takes a HashMap target and a network name string.
        calls(f, 6, new HashMap<>(), "network", "InterstitialCsmAdLoader.a");
        // Kind 7 hands the response to onAdLoadingSucceeded.
        calls(f, 7, new InterstitialAdBaseViewModel(), new AdResponse(), "InterstitialAdBaseViewModel.onAdLoadingSucceeded");
        calls(f, 8, new MraidInteractor(), cb(), "MraidInteractor.F");
        calls(f, 9, new MraidPresenterImpl(), new Whatever(), "MraidPresenterImpl.l");
        calls(f, 10, new VideoModuleInterface(), new DiRegistry(), "VideoModuleInterface.E");
        sets(f, 11, new Icon.Builder(), "apiFramework", "VPAID");
        sets(f, 99, new UniversalAdId.Builder(), "idValue", "v-1");
    }

    @Test
    public void renderDispatchConsumerRoutesEachKind() throws Exception {
        BiFunction<Object, Integer, Consumer> f = RenderDispatchConsumer::new;
        BannerView banner = new BannerView();
        // Kind 0 tells the banner listener onAdClicked(banner).
        tells(f, 0, listener(BannerView.EventListener.class), banner, "onAdClicked", banner);
        calls(f, 1, new ActivityLifecycle(), obs(), "ActivityLifecycle.d");
        InterstitialAd ad = new InterstitialAd();
        tells(f, 2, ad, listener(IL), "onAdTTLExpired", ad);
        calls(f, 3, new EventListenerNotifications(), listener(IL), "EventListenerNotifications.g");
        calls(f, 4, new RewardedAdEventListenerNotifications(), listener(RL), "RewardedAdEventListenerNotifications.g");
        calls(f, 5, Boolean.TRUE, cb(), "MraidInteractor.b");
        calls(f, 6, new VideoModuleInterface(), new DiRegistry(), "VideoModuleInterface.u");
        sets(f, 7, new Companion.Builder(), "renderingMode", "end-card");
        sets(f, 8, new MediaFile.Builder(), "mediaType", "video/mp4");
        sets(f, 9, new StaticResource.Builder(), "uri", "http://127.0.0.1/i.png");
        // Kind 10 stores an empty list, compared by identity.
        sets(f, 10, new Wrapper.Builder(), "creatives", new ArrayList<>());
        // The default reports a destroyed surface, and only when the holder has one.
        Surface surface = new Surface(new SurfaceTexture(0));
        VastSurfaceHolder.OnSurfaceDestroyedListener destroyed = listener(VastSurfaceHolder.OnSurfaceDestroyedListener.class);
        // The entry carries only the surface, with no size, unlike the available callback of
        // SurfaceAvailableConsumer.
        tells(f, 99, holder(surface), destroyed, "onSurfaceDestroyed", surface);
        assertEquals(asList(), run(f.apply(holder(null), 99), destroyed));
    }

    @Test
    public void responseDispatchConsumerRoutesEachKind() throws Exception {
        BiFunction<Object, Integer, Consumer> f = ResponseDispatchConsumer::new;
        // Kind 0 passes the response to the banner view model.
        calls(f, 0, new BannerViewModel(), new AdResponse(), "BannerViewModel.l");
        calls(f, 1, new LifecycleAdapter(), obs(), "LifecycleAdapter.b");
        // Kind 2 mirrors LoadDispatchConsumer's kind 3 but passes a response instead of an
        // exception.
        calls(f, 2, listener(Consumer.class), new AdResponse(), "SmaatoSdkRepository.k");
        calls(f, 3, new InterstitialModuleInterface(), new DiRegistry(), "InterstitialModuleInterface.a");
        calls(f, 4, new EventListenerNotifications(), listener(IL), "EventListenerNotifications.m");
        RewardedInterstitialAd ad = new RewardedInterstitialAd();
        // Kind 5 tells the rewarded listener onAdClosed(ad).
        tells(f, 5, listener(RL), ad, "onAdClosed", ad);
        calls(f, 6, new RichMediaAdContentView(app()), new Whatever(), "RichMediaAdContentView.g");
        sets(f, 7, new Verification.Builder(), "vendor", "iabtechlab.com-omid");
        // The default stores an empty list of verifications.
        sets(f, 99, new Wrapper.Builder(), "adVerifications", new ArrayList<>());
    }

    @Test
    public void viewDispatchConsumerRoutesEachKind() throws Exception {
        BiFunction<Object, Integer, Consumer> f = ViewDispatchConsumer::new;
        BannerView banner = new BannerView();
        tells(f, 0, listener(BannerView.EventListener.class), banner, "onAdLoaded", banner);
        calls(f, 1, new AndroidXLifecycle(), obs(), "AndroidXLifecycle.f");
        // Kind 2 takes a view as target and a tracker as arg, like ImpressionTrackingConsumer's
        // kind 1 but reaching method b.
        calls(f, 2, new View(app()), new ViewabilityTracker(), "OMTrackingRemoteSource.b");
        calls(f, 3, new ViewVisibilityObserver(), new View(app()), "ViewVisibilityObserver.b");
        calls(f, 4, new NativeAdViewModel(), new AdResponse(), "NativeAdViewModel.h");
        calls(f, 5, new RewardedAdEventListenerNotifications(), listener(RL), "RewardedAdEventListenerNotifications.b");
        calls(f, 6, new RichMediaLightModuleInterface(), new DiRegistry(), "RichMediaLightModuleInterface.a");
        // Kind 7 passes the exception and an error listener proxy, which stays uncalled.
        calls(f, 7, new MraidException(), listener(ErrorListener.class), "MraidJsProperties.c");
        sets(f, 8, new Companion.Builder(), "expandedWidth", 640f);
        sets(f, 9, new Creative.Builder(), "adId", "c-1");
        sets(f, 10, new Icon.Builder(), "duration", "00:00:10");
        // The default takes the string "load" as target and a presenter listener as arg.
        calls(f, 99, "load", listener(VastElementPresenter.Listener.class), "VastElementPresenterImpl.c");
    }

    @Test
    public void videoAdConsumersRouteEachKind() {
        OMVideoViewabilityTracker tracker = new OMVideoViewabilityTracker();
        VideoProps props = new VideoProps();
        MediaEvents events = new MediaEvents();
        // EventConsumer keeps two values from its constructor and takes the third from accept.
        // Kind 0 logs the tracker, the props, then the events passed in.
        assertEquals(asList(asList("OMVideoViewabilityTracker.b", tracker, props, events)),
                run(new EventConsumer(tracker, props, 0), events));
        InterstitialAd ad = new InterstitialAd();
        InterstitialError error = new InterstitialError();
        // Kind 1 tells the listener passed to accept onAdError(ad, error), using both stored
        // values.
        assertEquals(asList(asList("onAdError", ad, error)), run(new EventConsumer(ad, error, 1), listener(IL)));
        HashMap<Object, Object> map = new HashMap<>();
        Verification verification = new Verification();
        JavaScriptResource script = new JavaScriptResource();
        // The default logs the stored map and verification, followed by the script from accept.
        assertEquals(asList(asList("VerificationResourceMapper.a", map, verification, script)),
                run(new EventConsumer(map, verification, 99), script));

        List<Object> results = new ArrayList<>();
        DiRegistry reg = new DiRegistry();
        // ResultSink kind 0 logs DiOMLayer.a with the results list and the registry.
        assertEquals(asList(asList("DiOMLayer.a", results, reg)), run(new ResultSink(results, 0), reg));
        // Kinds 1, 3 and the default add every item of a list to results, and kind 2 adds a single
        // item. In call order this builds [a, b, c, d, e].
        new ResultSink(results, 1).accept(asList("a", "b"));
        new ResultSink(results, 2).accept("c");
        new ResultSink(results, 3).accept(asList("d"));
        new ResultSink(results, 99).accept(asList("e"));
        assertEquals(asList("a", "b", "c", "d", "e"), results);
        Exception ex = new Exception("bad xml");
        // Kinds 4 to 6 each pass the results list and the exception to their own parser call.
        assertEquals(asList(asList("StaticResourceParser.b", results, ex)), run(new ResultSink(results, 4), ex));
        assertEquals(asList(asList("VastTreeParser.d", results, ex)), run(new ResultSink(results, 5), ex));
        assertEquals(asList(asList("ViewableImpressionParser.b", results, ex)), run(new ResultSink(results, 6), ex));
    }
}
