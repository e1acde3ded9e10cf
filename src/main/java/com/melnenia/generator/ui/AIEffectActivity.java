/*
 * Runs one AI effect on a picture. The launching intent must carry a "uri" and an "ai_material"
 * EffectBean, or the screen closes at once. It first shows AICreateFragment. When that fragment
 * reports through onCreateResult, a non-VIP user may be shown a billing pop-up, and the container
 * is then switched to AIMainFragment with the same picture, effect and dataId. Share results open
 * ShareActivity, and a back press goes to the current fragment when it implements BackHandler.
 */
package com.melnenia.generator.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import holder.BitmapHolder;

import callback.AIResultCallback;
import callback.BackHandler;

import com.bumptech.glide.Glide;
import com.melnenia.generator.MelneNiaApp;
import com.melnenia.generator.billing.PopBillingActivity;
import com.melnenia.generator.fragments.AICreateFragment;
import com.melnenia.generator.fragments.AIMainFragment;
import com.melnenia.generator.home.bean.EffectBean;
import com.zenrilix.melnenia.ai.generator.anime.R;
import com.zenrilix.melnenia.ai.generator.anime.databinding.ActivityAvatarEffectBinding;

import app.ai.DialogCounter;
import app.ai.LookCache;

import remoteconfig.RemoteConfig;

public class AIEffectActivity extends FragmentActivity implements AIResultCallback {
    public Uri imageUri;
    public EffectBean effectBean;
    public String dataId;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before the content view is set below, which is why
        // these calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ActivityAvatarEffectBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_avatar_effect);

        imageUri = getIntent().getParcelableExtra("uri");
        if (imageUri == null) {
            finish();
            return;
        }
        effectBean = (EffectBean) getIntent().getSerializableExtra("ai_material");
        // dataId may be absent; it is only forwarded to AIMainFragment after a result.
        dataId = getIntent().getStringExtra("dataId");
        Fragment fragment;

        if (effectBean == null) {
            finish();
            return;
        } else {
            effectBean.setCachedResult(0);
            fragment = new AICreateFragment();
        }

        Bundle args = new Bundle();
        args.putParcelable("uri", imageUri);
        args.putSerializable("ai_material", effectBean);
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, fragment);
        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // has been saved, at the cost of the change not being kept if that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops LookCache and Glide's in-memory cache when this effect flow ends.
        LookCache.clear();
        Glide.get(this).clearMemory();
    }

    @Override
    public final void onCreateResult(Bitmap bitmap) {
        // A null value counts as not VIP, because Boolean.TRUE.equals(null) is false.
        Boolean b = MelneNiaApp.isVip.getValue();
        if (!Boolean.TRUE.equals(b)) {
            boolean needShow = false;
            int max = 0;
            // No pop-up is considered for a missing or recycled bitmap.
            if (bitmap != null && !bitmap.isRecycled()) {
                try {
                    RemoteConfig config = RemoteConfig.getInstance();
                    needShow = DialogCounter.rollChance(config.getString("billing_create_pop_rate"));
                    try {
                        // If the max-times value is missing or not a number, max stays 0, so the
                        // count check below never passes. A failure reading the config leaves
                        // needShow false.
                        max = Integer.parseInt(config.getString("billing_create_max_times"));
                    } catch (Exception e) {
                        max = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (needShow) {
                    SharedPreferences sp = getSharedPreferences("create_dialog", MODE_PRIVATE);
                    // The count lives in the "create_dialog" preferences, which MainActivity
                    // resets to 0 when the date changes, so max caps pop-ups per day. With max 2,
                    // the third eligible result of a day shows nothing.
                    if (sp.getInt("create_billing_show_times", 0) < max) {
                        // The bitmap is handed over through the static BitmapHolder rather than
                        // through the intent extras.
                        BitmapHolder.bitmap = bitmap;
                        Intent intentPop = new Intent(getApplicationContext(), PopBillingActivity.class);
                        intentPop.putExtra("from_page", "create_result_pop");
                        startActivity(intentPop);

                        SharedPreferences.Editor editor = sp.edit();
                        editor.putInt("create_billing_show_times", sp.getInt("create_billing_show_times", 0) + 1);
                        editor.commit();
                    }
                }
            }
        }

        // The result fragment replaces the create fragment whether or not a pop-up was started.
        Fragment fragment = new AIMainFragment();

        Bundle args = new Bundle();
        args.putParcelable("uri", imageUri);
        args.putSerializable("ai_material", effectBean);
        args.putString("dataId", dataId);
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public final void onShareResult(Uri uri) {
        // A null uri is ignored and nothing opens.
        if (uri != null) {
            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("uri", uri);
            startActivity(intent);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A fragment implementing BackHandler alone decides what back does; otherwise the activity
        // finishes.
        if (fragment instanceof BackHandler) {
            ((BackHandler) fragment).onBackPressed();
        } else {
            finish();
            super.onBackPressed();
        }
    }
}
