/*
 * Binds an ItemMainModel to a main list cell. setModel, or a change in the model's isPaid,
 * imageUrl or name field, sets a bit in mDirtyFlags and schedules a rebind. The three fields are
 * registered in observable slots 0, 1 and 2, and their change notices arrive through
 * onFieldChange. executeBindings reads and clears the bits, then Glide loads the image URL into
 * the icon at a size derived from the screen width, the tag image is chosen from isVip and isPaid,
 * and the label shows the name.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.melnenia.generator.MelneNiaApp;
import com.zenrilix.melnenia.ai.generator.anime.R;

import model.ItemMainModel;

import util.DisplayUtils;

public class ItemMainListViewBindingImpl extends ItemMainListViewBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the selected-state icon is found by id; the other views carry tags that mapBindings
        // uses to place them in slots 1 to 3, and the constructor clears those tags.
        sViewsWithIds.put(R.id.ai_icon_image_selected, 4);
    }

    public ItemMainListViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemMainListViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
        );
        this.icon.setTag(null);
        this.tagImage.setTag(null);
        this.label.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit and is part of every mask in executeBindings,
                // so this refreshes all three views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the model; it goes through setModel so that the dirty bit and the
        // property notification are set as well.
        if (1 == variableId) {
            setModel((ItemMainModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setModel(@Nullable ItemMainModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x8 marks a new model object. It also belongs to every mask, so swapping models
            // re-reads all three fields and moves the registrations to the new observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsPaid((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeModelImageUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsPaid(androidx.databinding.ObservableField<java.lang.Boolean> ModelIsPaid, int fieldId) {
        // fieldId 0 is the whole-value notice an ObservableField sends when it is set; only that
        // notice sets bit 0x1 and returns true, and the two handlers below do the same with 0x2
        // and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelImageUrl(androidx.databinding.ObservableField<java.lang.String> ModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelName(androidx.databinding.ObservableField<java.lang.String> ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means a change that arrives during the bind
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean ModelIsPaidGet = false;
        java.lang.String ModelImageUrlGet = null;
        ItemMainModel model = mModel;
        java.lang.String ModelNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> ModelName = null;
        androidx.databinding.ObservableField<java.lang.Boolean> ModelIsPaid = null;
        androidx.databinding.ObservableField<java.lang.String> ModelImageUrl = null;

        // 0x19 is 0x10 | 0x8 | 0x1, meaning a full invalidation, a new model or an isPaid change.
        // For example, after setModel alone dirtyFlags is 0x8, so all three blocks run.
        if ((dirtyFlags & 0x19L) != 0) {


                if (model != null) {
                    // read model.isPaid
                    ModelIsPaid = model.isPaid;
                }
                // Puts the current isPaid field in slot 0 in place of any earlier one; with a null
                // model the slot is cleared and ModelIsPaidGet stays false.
                updateRegistration(0, ModelIsPaid);


                if (ModelIsPaid != null) {
                    // read model.isPaid.get()
                    ModelIsPaidGet = ViewDataBinding.safeUnbox(ModelIsPaid.get());
                }
        }
        // 0x1a is 0x10 | 0x8 | 0x2, so a change to isPaid or name alone skips the image reload.
        if ((dirtyFlags & 0x1aL) != 0) {


                if (model != null) {
                    // read model.imageUrl
                    ModelImageUrl = model.imageUrl;
                }
                updateRegistration(1, ModelImageUrl);


                if (ModelImageUrl != null) {
                    // read model.imageUrl.get()
                    ModelImageUrlGet = ModelImageUrl.get();
                }
        }
        // 0x1c is 0x10 | 0x8 | 0x4, which gates the label text.
        if ((dirtyFlags & 0x1cL) != 0) {


                if (model != null) {
                    // read model.name
                    ModelName = model.name;
                }
                updateRegistration(2, ModelName);


                if (ModelName != null) {
                    // read model.name.get()
                    ModelNameGet = ModelName.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // thumbnail size follows the screen width, at a 83:110 aspect
            int width = (int) (DisplayUtils.getScreenWidth() * 1.0F / 3.8F) - DisplayUtils.dpToPx(12.0F);
            // Worked example: a 1080-pixel screen gives (int)(1080 / 3.8) = 284; if dpToPx(12.0F)
            // returns 36, width is 248 and height is 248 * 110 / 83 = 328 after integer division.
            int height = width * 110 / 83;
            RequestOptions options = new RequestOptions();
            RequestOptions configured = options.dontAnimate().dontTransform().transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(5.0F)));
            // Turns off hardware bitmaps, decodes at width by height, and caches only the
            // transformed result on disk.
            configured.set(Downsampler.ALLOW_HARDWARE_CONFIG, Boolean.FALSE).override(width, height).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // With a null model or a null imageUrl field, ModelImageUrlGet is null and Glide is
            // asked to load null into the icon.
            Glide.with(this.icon.getContext()).asBitmap().load(ModelImageUrlGet).apply(options).into(this.icon);
        }
        // isVip must hold a non-null value, since booleanValue() is called on it; isVip is not
        // registered, so a change to it alone does not rerun this block.
        if ((dirtyFlags & 0x19L) != 0) {
            if (MelneNiaApp.isVip.getValue().booleanValue()) {
                this.tagImage.setVisibility(View.INVISIBLE);
            } else {
                this.tagImage.setVisibility(View.VISIBLE);
                if (ModelIsPaidGet) {
                    this.tagImage.setImageResource(R.mipmap.main_tag_pay);
                } else {
                    this.tagImage.setImageResource(R.mipmap.main_tag_video);
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The setText adapter receives ModelNameGet, which is null when the model or its name
            // field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, ModelNameGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.isPaid
        flag 1 (0x2L): model.imageUrl
        flag 2 (0x4L): model.name
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
