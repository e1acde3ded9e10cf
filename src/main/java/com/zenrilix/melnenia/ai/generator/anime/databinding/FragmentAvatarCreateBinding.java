/*
 * Gives the avatar crop screen direct, typed references to its views, so the fragment can use them
 * without looking each one up. The generated subclass finds the views in the inflated layout and
 * passes them to the constructor, which stores each one unchanged in a final field. The fragment
 * then drives the crop image and its overlay, and reacts to the ratio, back and create controls
 * through these fields.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.box.adjust.crop.view.LibCrop_GestureCropImageView;
import com.box.adjust.crop.view.LibCrop_OverlayView;

/**
 * Views of fragment_avatar_create: the crop image and its overlay, the ratio buttons, back and
 * create, the watch-ad tag and the included processing overlay. The one local field (0) is the
 * included binding.
 */
public abstract class FragmentAvatarCreateBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView backAiStart;
    @NonNull
    public final LinearLayout createAi;
    @NonNull
    public final LibCrop_GestureCropImageView imageViewCrop;
    /**
     * Ratio controls come in pairs, an icon and a text label for the same ratio: ivCut34 goes with
     * rbCut34, ivCut11 with tvCut11 and ivCutFree with tvCutFree.
     */
    @NonNull
    public final ImageView ivCut11;
    @NonNull
    public final ImageView ivCut34;
    @NonNull
    public final ImageView ivCut43;
    @NonNull
    public final ImageView ivCut45;
    @NonNull
    public final ImageView ivCut54;
    @NonNull
    public final ImageView ivCut916;
    @NonNull
    public final ImageView ivCutFree;
    @NonNull
    public final ImageView ivTagWatchVideo;
    /**
     * This is a binding, not a view, so the overlay's own views are reached through it rather than
     * held here.
     */
    @NonNull
    public final ViewAiProcessingBinding viewAiProcessing;
    @NonNull
    public final TextView rbCut34;
    @NonNull
    public final TextView rbCut43;
    @NonNull
    public final TextView rbCut45;
    @NonNull
    public final TextView rbCut54;
    @NonNull
    public final TextView rbCut916;
    @NonNull
    public final TextView tvCut11;
    @NonNull
    public final TextView tvCutFree;
    @NonNull
    public final TextView tvTagWatchAd;
    @NonNull
    public final LibCrop_OverlayView viewOverlay;

    public FragmentAvatarCreateBinding(Object _bindingComponent, View _root, ConstraintLayout root,
            ImageView backAiStart, LinearLayout createAi, LibCrop_GestureCropImageView imageViewCrop, ImageView ivCut11,
            ImageView ivCut34, ImageView ivCut43, ImageView ivCut45, ImageView ivCut54, ImageView ivCut916,
            ImageView ivCutFree, ImageView ivTagWatchVideo, ViewAiProcessingBinding viewAiProcessing, TextView rbCut34,
            TextView rbCut43, TextView rbCut45, TextView rbCut54, TextView rbCut916, TextView tvCut11,
            TextView tvCutFree, TextView tvTagWatchAd, LibCrop_OverlayView viewOverlay) {
        // The 1 is the count of observable local fields that ViewDataBinding tracks. It has to
        // stay equal to what the generated subclass registers.
        super(_bindingComponent, _root, 1);
        this.root = root;
        this.backAiStart = backAiStart;
        this.createAi = createAi;
        this.imageViewCrop = imageViewCrop;
        this.ivCut11 = ivCut11;
        this.ivCut34 = ivCut34;
        this.ivCut43 = ivCut43;
        this.ivCut45 = ivCut45;
        this.ivCut54 = ivCut54;
        this.ivCut916 = ivCut916;
        this.ivCutFree = ivCutFree;
        this.ivTagWatchVideo = ivTagWatchVideo;
        this.viewAiProcessing = viewAiProcessing;
        this.rbCut34 = rbCut34;
        this.rbCut43 = rbCut43;
        this.rbCut45 = rbCut45;
        this.rbCut54 = rbCut54;
        this.rbCut916 = rbCut916;
        this.tvCut11 = tvCut11;
        this.tvCutFree = tvCutFree;
        this.tvTagWatchAd = tvTagWatchAd;
        this.viewOverlay = viewOverlay;
    }

    /**
     * The generated subclass implements this. It takes no parameters, so it can only bind state
     * the binding already holds.
     */
    public abstract void setModel();
}
