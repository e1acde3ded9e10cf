/*
 * Declares the share screen's binding type: seven non-null image views that a subclass constructor
 * passes in and that stay fixed after that. The 0 given to ViewDataBinding is the number of
 * observed local fields, so this layout watches nothing.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityShareBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backHome;
    @NonNull
    public final ImageView backShare;
    @NonNull
    public final ImageView preview;
    @NonNull
    public final ImageView shareToFacebook;
    @NonNull
    public final ImageView shareToIns;
    @NonNull
    public final ImageView shareToTiktok;
    @NonNull
    public final ImageView shareToTwitter;

    /**
     * A subclass must pass the views in exactly this parameter order. Swapping two ImageView
     * arguments would still compile but would wire the wrong views.
     */
    public ActivityShareBinding(Object _bindingComponent, View _root, ImageView backHome, ImageView backShare, ImageView preview,
            ImageView shareToFacebook, ImageView shareToIns, ImageView shareToTiktok, ImageView shareToTwitter) {
        super(_bindingComponent, _root, 0);
        this.backHome = backHome;
        this.backShare = backShare;
        this.preview = preview;
        this.shareToFacebook = shareToFacebook;
        this.shareToIns = shareToIns;
        this.shareToTiktok = shareToTiktok;
        this.shareToTwitter = shareToTwitter;
    }
}
