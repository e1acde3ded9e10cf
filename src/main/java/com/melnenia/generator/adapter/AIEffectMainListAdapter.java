/*
 * Shows effect entries as fixed-size cards sized from the screen width, marks at most one as
 * selected, and turns a tap on a card's icon into either a billing screen launch or a template
 * request for the owning fragment. Selection lives in selectedPosition and is redrawn through
 * paired notifyItemChanged calls. The click path casts listener to MainFragmentClickHandler and
 * reaches into its fragment, so the listener must be of that type. It writes effectBean,
 * selectedIndex, maxRefreshTimes and adLoading on that fragment, then posts an AITemplateBean to
 * the fragment's view model.
 */
package com.melnenia.generator.adapter;

import analytics.EventTracker;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.box.libaitool.activity.AITemplateBean;
import com.melnenia.generator.MelneNiaApp;
import com.melnenia.generator.billing.BillingActivity;
import com.melnenia.generator.fragments.AIMainFragment;
import com.melnenia.generator.home.bean.EffectBean;
import com.zenrilix.melnenia.ai.generator.anime.R;
import com.zenrilix.melnenia.ai.generator.anime.databinding.ItemMainListViewBinding;

import handlers.MainFragmentClickHandler;

import java.util.List;

import model.ItemMainModel;

import org.json.JSONArray;
import org.json.JSONObject;

import util.DisplayUtils;

public class AIEffectMainListAdapter extends RecyclerView.Adapter {

    /**
     * May be null; getItemCount then reports 0 rows.
     */
    public List<EffectBean> items;
    public MainItemClickListener listener;

    /**
     * -1 means no card is selected.
     */
    public int selectedPosition = -1;


    /**
     * Declares no methods; the click handler casts it to MainFragmentClickHandler to reach the
     * fragment.
     */
    public interface MainItemClickListener {
    }

    /**
     * Returns null instead of throwing for a position outside 0..getItemCount()-1 or when the
     * lookup fails.
     */
    public final EffectBean getItem(int position) {
        try {
            if (position >= 0 && position < getItemCount()) {
                return items.get(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 设置选择的index
     */
    public final void setSelectedPosition(int position) {
        if (selectedPosition == position) {//已经点中的不再做处理
            return;
        }
        // Redraws the previously selected row before the index is overwritten, then the new one,
        // so only those two rows rebind.
        notifyItemChanged(selectedPosition);
        this.selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }


    public AIEffectMainListAdapter(List<EffectBean> items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InnerHolder innerHolder = (InnerHolder) holder;
        EffectBean item = getItem(position);
        ItemMainModel model = new ItemMainModel(item);
        innerHolder.binding.setModel(model);
        // Both branches are needed because holders are recycled and may still show another row's
        // selection icon.
        if (selectedPosition == position) {
            innerHolder.binding.iconSelected.setVisibility(View.VISIBLE);
        } else {
            innerHolder.binding.iconSelected.setVisibility(View.GONE);
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, which is why InnerHolder sets explicit layout params on the
        // root.
        View v = View.inflate(parent.getContext(), R.layout.item_main_list_view, null);
        return new InnerHolder(v);
    }

    public class InnerHolder extends RecyclerView.ViewHolder {
        public ItemMainListViewBinding binding;

        public InnerHolder(View itemView) {
            super(itemView);


            binding = ItemMainListViewBinding.bind(itemView);

            // About 3.8 cards per screen width. Example: a 1080 px screen at 3x density gives
            // newWidth 284, imgHeight (284-36)*110/83 = 328, and newHeight 328+66 = 394.
            int newWidth = (int) (DisplayUtils.getScreenWidth() * 1F / 3.8f);
            int imgHeight = (newWidth - DisplayUtils.dpToPx(12f)) * 110 / 83;
            int newHeight = imgHeight + DisplayUtils.dpToPx(22f);

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    newWidth, newHeight);
            binding.root.setLayoutParams(lp);


            binding.icon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // NO_POSITION occurs while the adapter is changing, so such taps are dropped.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && listener != null) {
                        EffectBean item = getItem(position);
                        MainFragmentClickHandler handler = (MainFragmentClickHandler) listener;
                        // When the fragment has no adapter reference, the selection check is
                        // skipped and the tap is processed.
                        AIEffectMainListAdapter mainAdapter = handler.fragment.mainAdapter;
                        // 已选中的效果不再重复处理
                        if (mainAdapter == null || mainAdapter.selectedPosition != position) {
                            // The check uses Boolean.FALSE.equals, so a null premium state does
                            // not send paid items to billing; only an explicit false does.
                            if (Boolean.FALSE.equals(MelneNiaApp.premiumState.getValue()) && item.isPay()) {
                                Intent intent = new Intent(handler.fragment.context, BillingActivity.class);
                                intent.putExtra("action_type", "main_effect");
                                handler.fragment.startActivity(intent);
                            } else {
                                AIMainFragment fragment = handler.fragment;
                                // While adLoading is true, further taps are ignored. This code
                                // only sets it.
                                if (!fragment.adLoading) {
                                    fragment.adLoading = true;
                                    fragment.effectBean = item;
                                    fragment.selectedIndex = position;
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("name", item.getName());
                                        jsonObject.put("action_type", "click");
                                        // Analytics failures are swallowed so they cannot stop
                                        // template creation.
                                        EventTracker.logEvent("material", jsonObject);
                                    } catch (Exception e) {
                                    }
                                    AITemplateBean template = new AITemplateBean();
                                    template.setAi_title(item.getName());
                                    String param = item.getParam();
                                    // param 可能是多个类型的JSON数组，也可能是单个类型
                                    try {
                                        // Example: param ["a","b"] parses into two types and
                                        // maxRefreshTimes 2. A plain value such as a fails to
                                        // parse, so it becomes the single ai_type with
                                        // maxRefreshTimes 1.
                                        JSONArray types = new JSONArray(param);
                                        template.setAi_types(types);
                                        fragment.maxRefreshTimes = types.length();
                                    } catch (Exception e) {
                                        template.setAi_type(param);
                                        fragment.maxRefreshTimes = 1;
                                    }
                                    // postValue hands the template to the view model's observers
                                    // asynchronously, not during this click.
                                    fragment.viewModel.template.postValue(template);
                                }
                            }
                        }
                    }

                }
            });


        }
    }
}
