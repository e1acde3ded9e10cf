/*
 * Adapts a stored target plus selector into a Consumer. accept picks one branch and forwards the
 * target and the incoming value to a static helper, a view model, the MRAID presenter or
 * interactor, or a VAST builder. Most branches pass the pair straight through. One branch instead
 * builds a further consumer from them and hands it on to Objects.onNotNull. The selector is final,
 * so each instance always performs the same action. The target type must match the selector, or
 * the cast throws ClassCastException inside accept.
 */
package consumers;

import android.content.Intent;

import callbacks.IntentForwardingConsumer;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.UniversalAdId;

import java.util.Map;

// Applies one of several fixed actions to the accepted value; the selector picks the action.
public final class LoadDispatchConsumer implements Consumer {

    /**
     * Values 0 to 11 choose named cases; every other value sets the universal ad id value.
     */
    public final int selector;
    public final Object target;

    public LoadDispatchConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object param) {
        switch (selector) {
            case 0:
                // Case 0 expects a Throwable, passed after the banner view model to its static
                // helper.
                BannerViewModel.i((BannerViewModel) target, (Throwable) param);
                break;

            case 1:
                {
                    // Case 1 does not use the intent directly. It wraps the holder and the intent
                    // in an IntentForwardingConsumer and passes that to Objects.onNotNull, along
                    // with the enclosing object's f field.
                    a_2$a holder = (a_2$a) target;
                    Intent intent = (Intent) param;
                    Objects.onNotNull(holder.this$0.f, new IntentForwardingConsumer(holder, intent));
                }
                break;

            case 2:
                LifecycleAdapter.c((LifecycleAdapter) target, (Lifecycle.Observer) param);
                break;

            case 3:
                // The target here is itself a Consumer, given with the accepted Throwable to the
                // repository's static helper.
                SmaatoSdkRepository.p((Consumer) target, (Throwable) param);
                break;

            case 4:
                SmaatoSdkViewModel.d((SmaatoSdkViewModel) target, (String) param);
                break;

            case 5:
                // As in other String-target branches, the stored String is the helper's first
                // argument and the accepted callback its second.
                BaseWebViewClient.d((String) target, (BaseWebViewClient.WebViewClientCallback) param);
                break;

            case 6:
                // A Map target and a String value go to the CSM ad loader's static helper.
                InterstitialCsmAdLoader.a((Map) target, (String) param);
                break;

            // Case 7 reports success by passing the accepted AdResponse to onAdLoadingSucceeded on
            // the stored view model.
            case 7:
                ((InterstitialAdBaseViewModel) target).onAdLoadingSucceeded((AdResponse) param);
                break;

            case 8:
                MraidInteractor.F((MraidInteractor) target, (MraidInteractor.Callback) param);
                break;

            case 9:
                MraidPresenterImpl.l((MraidPresenterImpl) target, (Whatever) param);
                break;

            case 10:
                VideoModuleInterface.E((VideoModuleInterface) target, (DiRegistry) param);
                break;

            // Case 11 and the default each set one String field on a VAST builder: the icon's API
            // framework or the universal ad id's value.
            case 11:
                {
                    ((Icon.Builder) target).setApiFramework((String) param);
                }
                break;

            // Taken for selector 12 and for any value below 0 or above 11.
            default:
                {
                    ((UniversalAdId.Builder) target).setIdValue((String) param);
                }
                break;

        }
    }
}
