/*
 * One Consumer type serves three cases chosen by kind: the constructor fixes target and payload,
 * and accept supplies the subscriber as the third argument. Kind 0 passes a tracker, video
 * properties and MediaEvents to a static tracker helper; kind 1 reports an interstitial error to
 * an EventListener; any other kind passes a tracking-event map, a Verification and a
 * JavaScriptResource to a static mapper helper.
 */
package app.videoads;

import com.iab.omid.library.smaato.adsession.media.MediaEvents;
import com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker;
import com.smaato.sdk.core.openmeasurement.VideoProps;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.video.ad.VerificationResourceMapper;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Verification;

import java.util.HashMap;

public final class EventConsumer implements Consumer {
    public final int kind;
    public final Object target, payload;

    @Override
    public final void accept(Object subscriber) {
        // The casts assume kind matches the stored objects; a mismatch throws ClassCastException
        // when accept runs.
        switch (this.kind) {
            case 0:
                OMVideoViewabilityTracker.b((OMVideoViewabilityTracker)this.target, (VideoProps)this.payload, (MediaEvents)subscriber);
                return;
            case 1:
                InterstitialAd ad = (InterstitialAd) this.target;
                InterstitialError error = (InterstitialError) this.payload;
                EventListener listener = (EventListener) subscriber;

                listener.onAdError(ad, error);
                return;
            default:
                HashMap trackingEvents = (HashMap) this.target;
                Verification verification = (Verification) this.payload;
                JavaScriptResource script = (JavaScriptResource) subscriber;

                VerificationResourceMapper.a(trackingEvents, verification, script);
                return;
        }
    }

    /**
     * Argument order differs from field order: target, payload, then kind.
     */
    public EventConsumer(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

}
