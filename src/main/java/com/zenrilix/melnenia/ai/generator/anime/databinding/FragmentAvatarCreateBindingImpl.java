/*
 * Binds the avatar-create fragment layout. A static table maps 20 view ids to slots 2–21 of the
 * bindings array; slot 0 is the root and slot 1 holds the included view_ai_processing layout, and
 * the constructor passes these slots to the superclass. No expressions are evaluated here:
 * mDirtyFlags only records whether the nested viewAiProcessing binding changed or a full
 * invalidation is due, and executeBindings clears it and forwards to that nested binding.
 * Invalidation, the lifecycle owner and pending-binding checks are all passed on to the nested
 * binding as well, so the two layouts refresh together.
 */
package com.zenrilix.melnenia.ai.generator.anime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.box.libaitool.activity.model.AIViewModel;
import com.zenrilix.melnenia.ai.generator.anime.R;

public class FragmentAvatarCreateBindingImpl extends FragmentAvatarCreateBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sized 22 to match the bindings array requested in the constructor; setIncludes states
        // that the view in slot 0, the root, contains one included view_ai_processing layout whose
        // binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0
            , new String[] {"view_ai_processing"}
            , new int[] {1}
            , new int[] {R.layout.view_ai_processing});
        // Each entry maps a view id to its slot in the bindings array; the slots, 2 to 21, must
        // stay unique and below 22, the array size used by mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_ai_start, 2);
        sViewsWithIds.put(R.id.create_ai, 3);
        sViewsWithIds.put(R.id.iv_tag_watch_video, 4);
        sViewsWithIds.put(R.id.tv_tag_watch_ad, 5);
        sViewsWithIds.put(R.id.iv_cut_free, 6);
        sViewsWithIds.put(R.id.tv_cut_free, 7);
        sViewsWithIds.put(R.id.iv_cut_11, 8);
        sViewsWithIds.put(R.id.tv_cut_11, 9);
        sViewsWithIds.put(R.id.iv_cut_34, 10);
        sViewsWithIds.put(R.id.rb_cut_34, 11);
        sViewsWithIds.put(R.id.iv_cut_43, 12);
        sViewsWithIds.put(R.id.rb_cut_43, 13);
        sViewsWithIds.put(R.id.iv_cut_45, 14);
        sViewsWithIds.put(R.id.rb_cut_45, 15);
        sViewsWithIds.put(R.id.iv_cut_54, 16);
        sViewsWithIds.put(R.id.rb_cut_54, 17);
        sViewsWithIds.put(R.id.iv_cut_916, 18);
        sViewsWithIds.put(R.id.rb_cut_916, 19);
        sViewsWithIds.put(R.id.image_view_crop, 20);
        sViewsWithIds.put(R.id.view_overlay, 21);
    }

    public FragmentAvatarCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 22-slot array using sIncludes and
        // sViewsWithIds; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentAvatarCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: for example the crop
        // image view comes from slot 20 and the overlay from slot 21, so adding a view means
        // updating both this list and the id table.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.box.adjust.crop.view.LibCrop_GestureCropImageView) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (com.zenrilix.melnenia.ai.generator.anime.databinding.ViewAiProcessingBinding) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.box.adjust.crop.view.LibCrop_OverlayView) bindings[21]
            );
        // Clears the tag the root carried for mapBindings; setContainedBinding then links the
        // included binding to this one, and setRootTag lets the root view be looked up back to
        // this binding.
        this.root.setTag(null);
        setContainedBinding(this.viewAiProcessing);
        setRootTag(root);
        // Runs after the all-ones initializer of mDirtyFlags, so the flags settle at 0x4 and a
        // first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // 0x4 is the full-invalidation bit; the nested binding is invalidated as well so both
        // layouts rebind.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        viewAiProcessing.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports true if this binding or the included viewAiProcessing binding still has work
        // queued.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewAiProcessing.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner so both follow one lifecycle.
        viewAiProcessing.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 is accepted; returning false for any other id tells the caller that
        // this layout has no such variable.
        boolean variableSet = true;
        if (2 == variableId) {
            // the model is not bound here; only its type is checked
            AIViewModel model = (AIViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setModel() {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot here, and it carries change notices from the included
        // binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewAiProcessing((com.zenrilix.melnenia.ai.generator.anime.databinding.ViewAiProcessingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewAiProcessing(com.zenrilix.melnenia.ai.generator.anime.databinding.ViewAiProcessingBinding viewAiProcessing, int fieldId) {
        // fieldId 0 means the whole included binding changed; only then is bit 0x1 set and true
        // returned, so a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because the only work is running the
            // nested binding's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewAiProcessing);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewAiProcessing
        flag 2 (0x4L): null
    flag mapping end*/
}
