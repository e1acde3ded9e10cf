/*
 * Connects layout resource ids and root-view tags to the concrete binding classes of this package,
 * so that an inflated view can get its binding object. getDataBinder first turns a layout id into
 * a small case number through layoutIdIndex. It then checks the root view's tag against the
 * expected "layout/<name>_0" string before it builds the matching ...BindingImpl. getLayoutId
 * works the other way, from such a tag string to a layout id, through LayoutIdLookup.
 * convertBrIdToString names binding variable ids, and collectDependencies returns two further
 * mappers from other packages. Every table is static and is filled once, when its class loads.
 */
package com.zenrilix.melnenia.ai.generator.anime;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrilix.melnenia.ai.generator.anime.databinding.ActivityAvatarEffectBindingImpl;
import com.zenrilix.melnenia.ai.generator.anime.databinding.ActivityBillingBindingImpl;
import com.zenrilix.melnenia.ai.generator.anime.databinding.ActivityFeedbackBindingImpl;
import com.zenrilix.melnenia.ai.generator.anime.databinding.ActivityMainBindingImpl;
import com.zenrilix.melnenia.ai.generator.anime.databinding.ActivityPopBillingBindingImpl;
import com.zenrilix.melnenia.ai.generator.anime.databinding.ActivityShareBindingImpl;
import com.zenrilix.melnenia.ai.generator.anime.databinding.AppActivityHomeSettingBindingImpl;
import com.zenrilix.melnenia.ai.generator.anime.databinding.AvatarFirstBackDialogBindingImpl;
import com.zenrilix.melnenia.ai.generator.anime.databinding.FragmentAiMainBindingImpl;
import com.zenrilix.melnenia.ai.generator.anime.databinding.FragmentAvatarCreateBindingImpl;
import com.zenrilix.melnenia.ai.generator.anime.databinding.GuideSubDialogBindingImpl;
import com.zenrilix.melnenia.ai.generator.anime.databinding.ItemAvatarMainResultViewBindingImpl;
import com.zenrilix.melnenia.ai.generator.anime.databinding.ItemMainListViewBindingImpl;
import com.zenrilix.melnenia.ai.generator.anime.databinding.NormalBackDialogBindingImpl;
import com.zenrilix.melnenia.ai.generator.anime.databinding.ViewAiProcessingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps binding variable ids to their names; id 0 is the "_all" entry and ids 1 and 2 are the
   * named variables.
   */
  public static final class BrIdNames {
    /**
     * The capacity of 3 matches the three entries put below.
     */
    public static final SparseArray<String> brIdToName = new SparseArray<String>(3);

    static {
      brIdToName.put(0, "_all");
      brIdToName.put(1, "ai");
      brIdToName.put(2, "aiViewModel");
    }
  }

  public static final class LayoutIdLookup {
    public static final HashMap<String, Integer> layoutNameToId = new HashMap<String, Integer>(15);

    static {
      layoutNameToId.put("layout/activity_avatar_effect_0", com.zenrilix.melnenia.ai.generator.anime.R.layout.activity_avatar_effect);
      layoutNameToId.put("layout/activity_billing_0", com.zenrilix.melnenia.ai.generator.anime.R.layout.activity_billing);
      layoutNameToId.put("layout/activity_feedback_0", com.zenrilix.melnenia.ai.generator.anime.R.layout.activity_feedback);
      layoutNameToId.put("layout/activity_main_0", com.zenrilix.melnenia.ai.generator.anime.R.layout.activity_main);
      layoutNameToId.put("layout/activity_pop_billing_0", com.zenrilix.melnenia.ai.generator.anime.R.layout.activity_pop_billing);
      layoutNameToId.put("layout/activity_share_0", com.zenrilix.melnenia.ai.generator.anime.R.layout.activity_share);
      layoutNameToId.put("layout/app_activity_home_setting_0", com.zenrilix.melnenia.ai.generator.anime.R.layout.app_activity_home_setting);
      layoutNameToId.put("layout/avatar_first_back_dialog_0", com.zenrilix.melnenia.ai.generator.anime.R.layout.avatar_first_back_dialog);
      layoutNameToId.put("layout/fragment_ai_main_0", com.zenrilix.melnenia.ai.generator.anime.R.layout.fragment_ai_main);
      layoutNameToId.put("layout/fragment_avatar_create_0", com.zenrilix.melnenia.ai.generator.anime.R.layout.fragment_avatar_create);
      layoutNameToId.put("layout/guide_sub_dialog_0", com.zenrilix.melnenia.ai.generator.anime.R.layout.guide_sub_dialog);
      layoutNameToId.put("layout/item_avatar_main_result_view_0", com.zenrilix.melnenia.ai.generator.anime.R.layout.item_avatar_main_result_view);
      layoutNameToId.put("layout/item_main_list_view_0", com.zenrilix.melnenia.ai.generator.anime.R.layout.item_main_list_view);
      layoutNameToId.put("layout/normal_back_dialog_0", com.zenrilix.melnenia.ai.generator.anime.R.layout.normal_back_dialog);
      layoutNameToId.put("layout/view_ai_processing_0", com.zenrilix.melnenia.ai.generator.anime.R.layout.view_ai_processing);
    }
  }

  /**
   * Gives each layout resource id the case number of its branch in getDataBinder, so the numbers
   * here and the switch cases must stay in step. Numbering starts at 1 because SparseIntArray.get
   * returns 0 for a missing key, and 0 therefore means "not a layout of this mapper".
   */
  public static final SparseIntArray layoutIdIndex = new SparseIntArray(15);
  static {
    layoutIdIndex.put(R.layout.activity_avatar_effect, 1);
    layoutIdIndex.put(R.layout.activity_billing, 2);
    layoutIdIndex.put(R.layout.activity_feedback, 3);
    layoutIdIndex.put(R.layout.activity_main, 4);
    layoutIdIndex.put(R.layout.activity_pop_billing, 5);
    layoutIdIndex.put(R.layout.activity_share, 6);
    layoutIdIndex.put(R.layout.app_activity_home_setting, 7);
    layoutIdIndex.put(R.layout.avatar_first_back_dialog, 8);
    layoutIdIndex.put(R.layout.fragment_ai_main, 9);
    layoutIdIndex.put(R.layout.fragment_avatar_create, 10);
    layoutIdIndex.put(R.layout.guide_sub_dialog, 11);
    layoutIdIndex.put(R.layout.item_avatar_main_result_view, 12);
    layoutIdIndex.put(R.layout.item_main_list_view, 13);
    layoutIdIndex.put(R.layout.normal_back_dialog, 14);
    layoutIdIndex.put(R.layout.view_ai_processing, 15);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_share gives 6 and selects case 6 below, while a layout id
    // from another package gives 0 and drops through to the final return null.
    int localizedLayoutId = layoutIdIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A listed layout whose root has no tag is an error here, not a null result, so callers can
      // tell a mis-inflated view from a layout this mapper does not own.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag string. A tag from another layout, such as
      // "layout/activity_main_0" reaching case 6, throws IllegalArgumentException with the
      // received tag in the message.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_avatar_effect_0".equals(tag)) {
            return new ActivityAvatarEffectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_avatar_effect is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_billing_0".equals(tag)) {
            return new ActivityBillingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_billing is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_pop_billing_0".equals(tag)) {
            return new ActivityPopBillingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pop_billing is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/app_activity_home_setting_0".equals(tag)) {
            return new AppActivityHomeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_activity_home_setting is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/avatar_first_back_dialog_0".equals(tag)) {
            return new AvatarFirstBackDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_first_back_dialog is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_ai_main_0".equals(tag)) {
            return new FragmentAiMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_main is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_avatar_create_0".equals(tag)) {
            return new FragmentAvatarCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_avatar_create is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/guide_sub_dialog_0".equals(tag)) {
            return new GuideSubDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_sub_dialog is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/item_avatar_main_result_view_0".equals(tag)) {
            return new ItemAvatarMainResultViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_avatar_main_result_view is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/item_main_list_view_0".equals(tag)) {
            return new ItemMainListViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_list_view is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/normal_back_dialog_0".equals(tag)) {
            return new NormalBackDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for normal_back_dialog is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/view_ai_processing_0".equals(tag)) {
            return new ViewAiProcessingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ai_processing is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIdIndex has no entry for the layout id.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked. For a listed layout the method either throws on a
    // missing tag or returns null, because no case here builds a binding from several root views.
    int localizedLayoutId = layoutIdIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutNameToId.get(tag);
    // Unboxes the stored id, so "layout/activity_feedback_0" returns R.layout.activity_feedback.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Any id other than 0, 1 or 2 gives null from SparseArray.get.
    return BrIdNames.brIdToName.get(localId);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list holding new mapper instances: one for the data binding base
    // adapters and one from a separate package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.box.libaitool.DataBinderMapperImpl());
    return result;
  }
}
