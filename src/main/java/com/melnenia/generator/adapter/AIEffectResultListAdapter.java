/*
 * Shows thumbnails for generated results held in a bitmap list. Index 0 is the original image and
 * later indices are results. The row count comes from the template's ai_types array, not from the
 * bitmap list. A row before bitmaps.size()-1 shows bitmaps[position+1]; any later row shows the
 * original with a lock overlay and acts as the button that requests another result. Taps go
 * through the listener, cast to ResultFragmentClickHandler, to its fragment: a result row updates
 * selection and the fragment's large preview, and the last row logs an event and calls
 * anotherLook.
 */
package com.melnenia.generator.adapter;

import analytics.EventTracker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.box.libaitool.activity.AITemplateBean;
import com.bumptech.glide.Glide;
import com.melnenia.generator.MelneNiaApp;
import com.zenrilix.melnenia.ai.generator.anime.R;
import com.zenrilix.melnenia.ai.generator.anime.databinding.ItemAvatarMainResultViewBinding;

import util.DisplayUtils;

import handlers.ResultFragmentClickHandler;

import java.util.List;

import org.json.JSONObject;


import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class AIEffectResultListAdapter extends RecyclerView.Adapter {


    /**
     * Index 0 is the original image shown on the last row; results start at index 1.
     */
    public List<Bitmap> bitmaps;

    public Context context;
    public ResultItemClickListener listener;
    /**
     * Drives getItemCount, so no rows appear until a template with ai_types is set.
     */
    public AITemplateBean template;
    public int selectedPosition = -1;
    /**
     * When true, the last row shows the unlocked overlay even without premium.
     */
    public boolean forceUnlocked = false;

    public interface ResultItemClickListener {
    }

    /**
     * 设置图片列表
     */
    public final void setBitmaps(List<Bitmap> bitmaps) {
        // The selection is not reset first. If it is already 0, or there are no rows yet,
        // setSelectedPosition(0) changes nothing. Errors from notifying are swallowed.
        this.bitmaps = bitmaps;
        try {
            notifyDataSetChanged();
            setSelectedPosition(0);
        } catch (Exception e) {
        }
    }

    /**
     * 是否强制解锁
     */
    public final void setForceUnlocked(boolean forceUnlocked) {
        this.forceUnlocked = forceUnlocked;
        // A full rebind is used because the last row's overlay depends on this flag.
        notifyDataSetChanged();
    }


    /**
     * 设置选择的index
     */
    public final void setSelectedPosition(int position) {
        if (selectedPosition == position) {//已经点中的不再做处理
            return;
        }
        // Out-of-range positions are rejected. With zero ai_types, setSelectedPosition(0) is
        // ignored and selection stays -1.
        if (position >= getItemCount() || position < 0) {
            return;
        }
        notifyItemChanged(selectedPosition);
        this.selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }


    public AIEffectResultListAdapter(Context context, List<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
    }


    @Override
    public final int getItemCount() {
        // Example: ai_types of length 3 gives 3 rows, whatever the number of bitmaps.
        if (template == null || template.getAi_types() == null) {
            return 0;
        }
        return template.getAi_types().length();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InnerHolder innerHolder = (InnerHolder) holder;
        // With only the original image, or no images, nothing is loaded and the holder keeps its
        // previous content.
        if (bitmaps == null || bitmaps.size() <= 1) {
            return;
        }
        // 50 dp is the decode size for every thumbnail.
        int thumbSize = DisplayUtils.dpToPx(50.0F);
        //最后一个显示为原图
        if (position >= 0 && position < bitmaps.size() - 1) {
            innerHolder.binding.thumbLock.setVisibility(View.INVISIBLE);
            Glide.with(innerHolder.binding.thumb).load(bitmaps.get(position + 1))
                    .transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(context, 5f)))
                    .override(thumbSize, thumbSize)
                    .into(innerHolder.binding.thumb);
        } else {
            // Example: 3 bitmaps (original plus 2 results) with 3 rows. Positions 0 and 1 show
            // bitmaps 1 and 2. Position 2 is not below 2, so it shows bitmaps[0] with the overlay.
            Glide.with(innerHolder.binding.thumb).load(bitmaps.get(0))
                    .transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(context, 5f)))
                    .override(thumbSize, thumbSize)
                    .into(innerHolder.binding.thumb);

            innerHolder.binding.thumbLock.setVisibility(View.VISIBLE);
            // A null premium state counts as not premium here, so the locked icon is shown unless
            // forceUnlocked is set.
            if (!Boolean.TRUE.equals(MelneNiaApp.premiumState.getValue()) && !forceUnlocked) {
                Glide.with(innerHolder.binding.thumbLock)
                        .asDrawable()
                        .load(R.mipmap.icon_avatar_item_default)
                        .transform(new RoundedCorners(DisplayUtils.dpToPx(context, 5f)))
                        .into(innerHolder.binding.thumbLock);
            } else {
                Glide.with(innerHolder.binding.thumbLock)
                        .asDrawable()
                        .load(R.mipmap.icon_avatar_item_default_unad)
                        .transform(new RoundedCorners(DisplayUtils.dpToPx(context, 5f)))
                        .into(innerHolder.binding.thumbLock);
            }

        }


        // Both branches are needed because recycled holders may still show a stale selection mark.
        if (selectedPosition == position) {
            innerHolder.binding.thumbSelected.setVisibility(View.VISIBLE);
        } else {
            innerHolder.binding.thumbSelected.setVisibility(View.GONE);
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent; the row keeps the layout's own sizing rules as applied by the
        // RecyclerView.
        View v = View.inflate(parent.getContext(), R.layout.item_avatar_main_result_view, null);
        return new InnerHolder(v);
    }

    public class InnerHolder extends RecyclerView.ViewHolder {
        public ItemAvatarMainResultViewBinding binding;

        public InnerHolder(View itemView) {
            super(itemView);


            binding = ItemAvatarMainResultViewBinding.bind(itemView);


            // The whole row is clickable, not only the thumbnail.
            binding.root.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && listener != null) {
                        // The listener must be a ResultFragmentClickHandler. Bounds use the
                        // fragment's bitmaps list, not this adapter's copy.
                        ResultFragmentClickHandler handler = (ResultFragmentClickHandler) listener;
                        // 最后一项是“再来一张”，其余项展示对应的结果图
                        if (position < handler.fragment.bitmaps.size() - 1) {
                            // Selection goes through the fragment's resultAdapter reference, which
                            // is expected to be this adapter.
                            handler.fragment.resultAdapter.setSelectedPosition(position);
                            int radius = DisplayUtils.dpToPx(10.0F);
                            // The large preview uses a 10 dp corner radius; the thumbnails use 5
                            // dp.
                            Glide.with(handler.fragment)
                                    .load(handler.fragment.bitmaps.get(position + 1))
                                    .transform(new RoundedCorners(radius))
                                    .into(handler.fragment.binding.aiIvEffect);
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("name", handler.fragment.effectBean.getName());
                                jsonObject.put("action_type", "another_look");
                                EventTracker.logEvent("material", jsonObject);
                            } catch (Exception e) {
                            }
                            // The analytics event is attempted first and its failure ignored, so
                            // anotherLook always runs for the last row.
                            handler.fragment.anotherLook();
                        }
                    }

                }
            });


        }
    }
}
