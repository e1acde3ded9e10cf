/*
 * Turns seven different actions into Consumer instances, one action per instance, picked by the
 * kind stored at construction. Each accept casts the stored target and the argument, then calls a
 * static helper, a builder setter, or dismisses a Dialog and clears the holder's field.
 */
package app.dispatch;

import android.app.Dialog;
import android.os.Handler;

import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.richmedia.widget.e_2;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.MediaFile;

// Lifecycle, rich-media dialog, and video-builder sinks.
public final class RichMediaDismissConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public RichMediaDismissConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        // Kinds 0 to 5 each have a case. Any other value, including negatives, reaches the
        // MediaFile builder branch.
        switch (kind) {
            case 0:
                ProcessLifecycleOwner.b((ProcessLifecycleOwner) target, (Handler) arg);
                break;
            case 1:
                MraidPresenterImpl.k((Whatever) target, (Consumer) arg);
                break;
            case 2: {
                e_2 dialogHolder = (e_2) target;
                Dialog dialog = (Dialog) arg;
                // Dismisses the dialog and drops the holder's reference to it.
                dialog.dismiss();
                // The field is cleared only after dismiss returns. If dismiss throws, the holder
                // keeps its reference.
                dialogHolder.a = null;
                break;
            }
            case 3:
                // The content view is the stored target and the other object is the per-call
                // argument.
                RichMediaAdContentView.i((RichMediaAdContentView) target, (e_2) arg);
                break;
            case 4:
                ((Icon.Builder) target).setHeight((Float) arg);
                break;
            case 5:
                ((InLine.Builder) target).setDescription((String) arg);
                break;
            default:
                ((MediaFile.Builder) target).setMaintainAspectRatio((Boolean) arg);
                break;
        }
    }
}
