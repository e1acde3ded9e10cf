/*
 * Chooses among seven actions by the constructor's kind and runs the chosen one on each accept.
 * Several branches forward to lifecycle, listener-notification and VAST element helpers. Others
 * call a listener or builder directly. One branch reads a SurfaceHolder's surface and frame and
 * reports them to an availability listener. Each branch casts the stored target and the argument
 * first, so a mismatched type throws ClassCastException.
 */
package app.dispatch;

import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

// Lifecycle, listener, surface-availability and VAST sinks.
public final class SurfaceAvailableConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public SurfaceAvailableConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        // Kinds 0 to 5 have their own case. All other values run the VastElementView branch.
        switch (kind) {
            case 0:
                ActivityLifecycle.f((ActivityLifecycle) target, (Lifecycle.Observer) arg);
                break;
            case 1:
                ((EventListener) arg).onAdClicked((InterstitialAd) target);
                break;
            case 2:
                EventListenerNotifications.j((EventListenerNotifications) target, (EventListener) arg);
                break;
            case 3:
                ((Consumer) arg).accept((String) target);
                break;
            case 4:
                ((Ad.Builder) target).setId((String) arg);
                break;
            case 5: {
                SurfaceHolder holder = (SurfaceHolder) target;
                VastSurfaceHolder.OnSurfaceAvailableListener listener = (VastSurfaceHolder.OnSurfaceAvailableListener) arg;
                // Reports the surface with its frame size only once the holder has one.
                Surface surface = holder.getSurface();
                // If the holder has no surface yet, the listener is not called, and nothing in
                // this branch retries later.
                if (surface != null) {
                    Rect surfaceFrame = holder.getSurfaceFrame();
                    // The size comes from Rect width and height, which are right minus left and
                    // bottom minus top. A frame of (0, 0, 1080, 607) is reported as 1080 by 607.
                    listener.onSurfaceAvailable(surface, surfaceFrame.width(), surfaceFrame.height());
                }
                break;
            }
            default:
                VastElementView.e((VastElementView) target, (VastElementPresenter) arg);
                break;
        }
    }
}
