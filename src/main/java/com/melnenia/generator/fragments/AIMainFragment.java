/*
 * A result screen for one AI effect: bitmaps holds the user's photo at index 0 and generated
 * results after it. onCreate reads the arguments and the activity-scoped view model, and
 * onCreateView subscribes to its LiveData streams; results, errors, the generating flag and
 * template changes all end in updateResultView. That method shows the images or hands off to
 * helper tasks, depending on the purchase state and the ad flags. Unpurchased users pass through a
 * guide dialog or a reward ad before each generation, while purchased users go straight to
 * resetAndGenerate. Each new result is written to disk under the effect name, and
 * loadCachedResults later reads the files back in order, one at a time.
 */
package com.melnenia.generator.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import network.NetworkChecker;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import aimain.BackClickListener;
import callback.BackHandler;
import aimain.CancelClickListener;
import callback.AIResultCallback;
import handlers.ResultFragmentClickHandler;
import aimain.ItemSpacingDecoration;
import aimain.LoadingCallbackTask;
import aimain.NetworkLoadCallback;
import aimain.ResultDisplayTask;
import aimain.SaveCallback;

import com.box.libaitool.activity.AITemplateBean;
import com.box.libaitool.activity.model.AIViewModel;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melnenia.generator.MelneNiaApp;
import com.melnenia.generator.adapter.AIEffectMainListAdapter;
import com.melnenia.generator.adapter.AIEffectResultListAdapter;
import com.melnenia.generator.billing.BillingActivity;
import com.melnenia.generator.home.bean.EffectBean;
import com.melnenia.generator.ui.SinglePhotoSelector;
import com.zenrilix.melnenia.ai.generator.anime.R;
import com.zenrilix.melnenia.ai.generator.anime.databinding.FragmentAiMainBinding;
import com.zenrilix.melnenia.ai.generator.anime.databinding.GuideSubDialogBinding;
import com.zenrilix.melnenia.ai.generator.anime.databinding.NormalBackDialogBinding;

import app.ai.BitmapLoadCallback;
import app.ai.BitmapLoadTask;
import app.ai.BitmapWriteTask;
import app.ai.DialogCounter;
import app.ai.TipCarousel;

import network.NetworkRequester;

import util.DisplayUtils;

import imagesaver.ImageSaver;

import nativead.AdManager;

import rewardad.AdLoader;


import analytics.EventTracker;
import app.executor.ExecutorHolder;

import java.util.ArrayList;
import java.util.List;

import org.aurona.aiimage.AIImageError;
import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements BackHandler so the host can route back presses to handleBack. Nearly every method
 * dereferences binding, so none of them may run before onCreateView.
 */
public class AIMainFragment extends Fragment implements View.OnClickListener, BackHandler {
    public FragmentAiMainBinding binding;
    /**
     * Read from the arguments and appended to the template request URL.
     */
    public String dataId;
    /**
     * Pushed into the main adapter's selection each time results refresh.
     */
    public int selectedIndex;
    public AIViewModel viewModel;
    public EffectBean effectBean;
    public AITemplateBean templateBean;
    /**
     * Index 0 is the original photo and results follow it. After the first resultList update this
     * is the same list object the view model's LiveData holds, so removing items here also changes
     * the view model's value.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();
    public NormalBackDialogBinding normalBackBinding;
    public AlertDialog backDialog;
    /**
     * Mirrors the view model's generating flag and is also set by cached loading. Back handling
     * and ad cancellation clear it.
     */
    public boolean adLoading = false;
    /**
     * False from the moment a reward ad is shown until onRewarded fires. updateResultView picks
     * its branch on this flag.
     */
    public boolean adReady = true;
    public boolean saving = false;
    /**
     * False while a reward ad is on screen. For unpurchased users, updateResultView does nothing
     * until onAdClosed sets it back.
     */
    public boolean canShowAd = true;
    public AIEffectMainListAdapter mainAdapter;
    public AIEffectResultListAdapter resultAdapter;
    public Context context;
    public GuideSubDialogBinding guideBinding;
    public AlertDialog guideDialog;
    public TipCarousel loadingOverlay;
    public AIResultCallback avatarCallback;
    /**
     * Set to the length of the template's ai_types and used by anotherLook as the cap on results.
     */
    public int maxRefreshTimes = 1;
    /**
     * Both error fields are cleared before each generation, and either one being non-null stops
     * showResultImages from drawing.
     */
    public AIImageError.AIImageErrorCode errorCode;
    public AIImageError imageError;
    /**
     * Makes the original photo load into the processing overlay only once.
     */
    public boolean firstImageLoaded = false;

    /**
     * Reward-ad events drive the processing overlay. Opening the ad shows the overlay and a native
     * ad, and the loaded ad starts generation. Closing the ad either keeps waiting on generation or
     * redraws the results.
     */
    public AdLoader.AdListener adListener = new AdLoader.AdListener() {
        @Override
        public final void onAdOpened() {
            binding.processingBinding.root.setVisibility(View.VISIBLE);
            if (loadingOverlay != null) {
                loadingOverlay.scheduleNext();
            }
            showAd(10 * 1000);
        }
        @Override
        public final void onLoadSuccess() {
            try {
                AdManager.getInstance(context).preload(context);
                AdLoader.getInstance().preload(requireActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            resetAndGenerate();
        }
        @Override
        public final void onAdClosed() {
            canShowAd = true;
            if (adLoading) {
                binding.processingBinding.root.setVisibility(View.VISIBLE);
                showAd(3 * 1000);
            } else {
                updateResultView();
            }
        }
        @Override
        public final void onCancelled() {
            adLoading = false;
        }
        @Override
        public final void onRewarded() {
            adReady = true;
        }
        @Override
        public final void onLoadFailed() {
            // Posted to the UI thread because it hides views and shows a toast.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    adLoading = false;
                    binding.processingBinding.root.setVisibility(View.GONE);
                    if (loadingOverlay != null) {
                        loadingOverlay.stop();
                    }
                    Toast.makeText(context, "AD loading failed,\nplease try again", Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        dataId = args.getString("dataId");
        effectBean = (EffectBean) args.getSerializable("ai_material");
        viewModel = new ViewModelProvider(requireActivity()).get(AIViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Child views (the processing overlay, list and buttons) are reached through this binding;
        // the loading carousel writes its tips into the overlay's text view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ai_main, container, false);
        binding.executePendingBindings();
        loadingOverlay = new TipCarousel(getActivity(), binding.processingBinding.tvNotClose);
        binding.aiMainBack.setOnClickListener(this);
        binding.aiMainSave.setOnClickListener(this);
        binding.aiMainChangeOri.setOnClickListener(this);
        binding.aiMainAnotherEffect.setOnClickListener(this);
        binding.processingBinding.payTryFast.setOnClickListener(this);

        // Both branches reapply the effect's pay flag and refresh the main list. Only the fast-pay
        // button and the redraw icon differ by purchase state.
        MelneNiaApp.purchased.observe(getViewLifecycleOwner(), new Observer<Object>() {
            @Override
            public final void onChanged(Object purchased) {
                if (((Boolean) purchased)) {
                    if (resultAdapter != null) resultAdapter.setForceUnlocked(effectBean.isPay());
                    if (mainAdapter != null) mainAdapter.notifyDataSetChanged();
                    binding.processingBinding.payTryFast.setVisibility(View.GONE);
                    binding.aiMainAnotherEffect.setImageResource(R.mipmap.icon_redraw_unad);
                } else {
                    if (resultAdapter != null) resultAdapter.setForceUnlocked(effectBean.isPay());
                    if (mainAdapter != null) mainAdapter.notifyDataSetChanged();
                    binding.processingBinding.payTryFast.setVisibility(View.VISIBLE);
                    binding.aiMainAnotherEffect.setImageResource(R.mipmap.icon_redraw);
                }
            }
        });

        // A null list means generation produced nothing usable, and the user is asked to reselect.
        // Otherwise the list becomes the fragment's bitmaps.
        viewModel.resultList.observe(getViewLifecycleOwner(), new Observer<List<Bitmap>>() {
            @Override
            public final void onChanged(List<Bitmap> results) {
                if (results == null) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new AiMainReselectToast(AIMainFragment.this));
                    }
                } else {
                    bitmaps = results;
                    // With nothing cached yet, only the original and the newest result are kept.
                    // The second-to-last item is removed repeatedly, so [orig, r1, r2] becomes
                    // [orig, r2].
                    if (effectBean.getCachedResult() == 0) {
                        if (mainAdapter != null) mainAdapter.setSelectedPosition(selectedIndex);
                        while (bitmaps.size() > 2) {
                            bitmaps.remove(bitmaps.size() - 2);
                            if (resultAdapter != null) resultAdapter.setBitmaps(bitmaps);
                        }
                    }
                    // A list exactly two longer than the cached count holds one new result, which
                    // is written to disk at index cachedCount before the count rises. For example,
                    // with 1 cached and [orig, r1, r2], r2 is stored as index 1 and the count
                    // becomes 2. Cached reloads stop at cachedCount + 1 items, so they are never
                    // written again.
                    if (bitmaps.size() == 2 + effectBean.getCachedResult()) {
                        Bitmap newBitmap = bitmaps.get(bitmaps.size() - 1);
                        BitmapWriteTask task = new BitmapWriteTask(effectBean.getEffectsName(), effectBean.getCachedResult(), newBitmap);
                        ExecutorHolder.getExecutor().execute(task);
                        effectBean.addCachedResult();
                    }
                    updateResultView();
                }
            }
        });

        viewModel.imageError.observe(getViewLifecycleOwner(), new Observer<AIImageError>() {
            @Override
            public final void onChanged(AIImageError error) {
                // Null values are ignored, so posting a cleared error does not trigger a redraw.
                if (error != null) {
                    imageError = error;
                    updateResultView();
                }
            }
        });

        viewModel.errorCode.observe(getViewLifecycleOwner(), new Observer<AIImageError.AIImageErrorCode>() {
            @Override
            public final void onChanged(AIImageError.AIImageErrorCode errorCode) {
                // A success code is not stored as an error.
                if (errorCode != null && errorCode != AIImageError.AIImageErrorCode.AIIMAGE_SUCCESS) {
                    AIMainFragment.this.errorCode = errorCode;
                    updateResultView();
                }
            }
        });

        viewModel.generating.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean isLoading) {
                // A start of generation is always taken, but an end is only taken if adLoading was
                // already true. That end is what redraws the results.
                if (isLoading != null && (adLoading || isLoading)) {
                    adLoading = isLoading;
                    if (!adLoading) updateResultView();
                }
            }
        });

        viewModel.template.observe(getViewLifecycleOwner(), new Observer<AITemplateBean>() {
            @Override
            public final void onChanged(AITemplateBean template) {
                if (template != null) {
                    // The first template only stores the data and sets the refresh cap. Every
                    // later template is treated as a request for a new look.
                    if (templateBean != null) {
                        templateBean = template;
                        if (resultAdapter != null) resultAdapter.template = template;
                        // With results already cached for this effect, the state is reset and the
                        // files are reloaded instead of generating again.
                        if (effectBean.getCachedResult() > 0) {
                            int cachedCount = effectBean.getCachedResult();
                            errorCode = null;
                            imageError = null;
                            canShowAd = true;
                            adReady = true;
                            mainAdapter.setSelectedPosition(selectedIndex);
                            if (bitmaps != null && bitmaps.size() > 0) {
                                // Everything but the original is dropped before loadCachedResults
                                // appends the cached results again in order.
                                while (bitmaps.size() > 1) {
                                    bitmaps.remove(bitmaps.size() - 1);
                                    resultAdapter.setBitmaps(bitmaps);
                                }
                            }
                            loadCachedResults(0);
                        } else {
                            // The same gate as anotherLook: purchasers generate at once, and
                            // others see the guide dialog or go straight to a reward ad.
                            if (Boolean.TRUE.equals(MelneNiaApp.purchased.getValue())) {
                                resetAndGenerate();
                            } else {
                                // The click is counted before asking the counter, so the count
                                // includes this request.
                                DialogCounter.incrementClickCount(context);
                                if (DialogCounter.shouldShowDialog(context)) {
                                    DialogCounter.incrementShowCount(context);
                                    initGuideDialog();
                                    showGuideDialog(getActivity());
                                } else {
                                    showRewardAd();
                                }
                            }
                        }
                    } else {
                        templateBean = template;
                        try {
                            JSONArray jsonArray = template.getAi_types();
                            // For example, three ai_types entries allow three results. A missing
                            // or unparsable array leaves a cap of one.
                            maxRefreshTimes = jsonArray.length();
                        } catch (Exception e) {
                            maxRefreshTimes = 1;
                        }
                        if (resultAdapter != null) resultAdapter.template = templateBean;
                    }
                }
            }
        });

        // Fetches the template data for dataId. NetworkLoadCallback receives the response, and any
        // exception while building or sending the request is only printed.
        try {
            String baseUrl = "https://api.example/services/publish/getDataSourceById?id=";
            String url = baseUrl + dataId;
            if (context != null) {
                NetworkRequester.getInstance().request(context, url, new NetworkLoadCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.mainList.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        // The adapter starts with the initial empty list. Later lists are handed over through
        // setBitmaps because the bitmaps field is replaced.
        resultAdapter = new AIEffectResultListAdapter(context, bitmaps);
        resultAdapter.setForceUnlocked(effectBean.isPay());
        resultAdapter.template = templateBean;
        binding.mainList.setAdapter(resultAdapter);
        binding.mainList.addItemDecoration(new ItemSpacingDecoration());
        resultAdapter.listener = new ResultFragmentClickHandler(this);
        // Shows the original photo while pressed and the selected result on release
        binding.aiMainCompare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // Corner radius of 10 dp, converted to pixels, to match showResultImages.
                int radiusPx = DisplayUtils.dpToPx(10.0F);
                try {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        Glide.with(binding.aiMainCompare)
                            .load(bitmaps.get(0))
                                .transform(new RoundedCorners(radiusPx))
                                    .into(binding.aiIvEffect);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        Glide.with(binding.aiMainCompare)
                            .load(bitmaps.get(1 + resultAdapter.selectedPosition))
                                .transform(new RoundedCorners(radiusPx))
                                    .into(binding.aiIvEffect);
                    }
                } catch (Exception ignored) {}
                // Consuming the touch is what lets ACTION_UP reach this listener after
                // ACTION_DOWN.
                return true;
            }
        });

        try {
            JSONObject data = new JSONObject();
            data.put("name", "show");
            data.put("action_type", "main");
            EventTracker.track("page", data);
        } catch (Exception ignored) {}

        return binding.getRoot();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AIResultCallback) {
            avatarCallback = (AIResultCallback) context;
            this.context = getActivity().getApplicationContext();
        } else {
            throw new RuntimeException(context.toString() + " must implement AvatarCreateSucCallBack");
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.ai_main_back) {
            handleBack();
        } else if (view.getId() == R.id.ai_main_save) {
            int selected = resultAdapter.selectedPosition;
            // saving blocks repeated taps while a save is in flight. Only a save that fails to
            // start clears it here.
            if (!saving) {
                try {
                    JSONObject data = new JSONObject();
                    data.put("name", effectBean.getName());
                    data.put("action_type", "save");
                    EventTracker.track("page", data);
                } catch (Exception ignored) {}
                try {
                    saving = true;
                    FirebaseAnalytics.getInstance(requireActivity()).logEvent("save_click", null);
                    // selected + 1 skips the original, so position 0 saves the first result.
                    Bitmap bitmap = bitmaps.get(selected + 1);
                    ImageSaver.saveBitmap(requireActivity().getApplicationContext(), bitmap, SaveDIR.PICTURES, Bitmap.CompressFormat.PNG, new SaveCallback(this));
                } catch (Exception e) {
                    saving = false;
                    e.printStackTrace();
                }
            }
        } else if (view.getId() == R.id.ai_main_change_ori) {
            // Reuses the activity's own intent, so its existing extras go along to the photo
            // selector with ai_material replaced.
            Intent intent = requireActivity().getIntent();
            intent.setClass(requireActivity(), SinglePhotoSelector.class);
            intent.putExtra("ai_material", effectBean);
            startActivity(intent);
        } else if (view.getId() == R.id.ai_main_another_effect) {
            try {
                JSONObject data = new JSONObject();
                data.put("name", effectBean.getName());
                data.put("action_type", "another_look");
                EventTracker.track("material", data);
            } catch (Exception ignored) {}
            if (context != null) {
                FirebaseAnalytics.getInstance(context).logEvent("another_look", null);
            }
            anotherLook();
        } else if (view.getId() == R.id.pay_try_fast) {
            if (context != null) {
                startActivity(new Intent(context, BillingActivity.class));
            }
        }
    }

    /**
     * Needs at least the original photo in the list. The current cached count is passed so the
     * view model knows how many results already exist.
     */
    public final void resetAndGenerate() {
        errorCode = null;
        imageError = null;
        if (bitmaps != null && bitmaps.size() >= 1) {
            binding.processingBinding.root.setVisibility(View.VISIBLE);
            if (loadingOverlay != null) {
                loadingOverlay.scheduleNext();
            }
            viewModel.generate(15, effectBean.getCachedResult());
        }
    }

    /**
     * Purchased users see results as soon as generation is idle, and the overlay stays while it
     * runs. For unpurchased users nothing happens while a reward ad is on screen.
     */
    public final void updateResultView() {
        if (Boolean.TRUE.equals(MelneNiaApp.purchased.getValue())) {
            if (!adLoading) {
                showResultImages(bitmaps);
                getActivity().runOnUiThread(new AiMainErrorToast(this));
            } else {
                binding.processingBinding.root.setVisibility(View.VISIBLE);
            }
        } else {
            if (canShowAd) {
                // Reward earned: LoadingCallbackTask takes over on the UI thread.
                if (adReady) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new LoadingCallbackTask(this));
                    }
                } else {
                    // No reward: a running generation is cancelled. An idle one without errors
                    // loses its newest result, so [orig, r1, r2] is posted back as [orig, r1].
                    if (adLoading) {
                        viewModel.cancel();
                    } else if (errorCode == null && imageError == null) {
                        if (bitmaps != null && bitmaps.size() > 1) {
                            bitmaps.remove(bitmaps.size() - 1);
                        }
                        viewModel.resultList.postValue(bitmaps);
                    }
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new ResultDisplayTask(this));
                    }
                }
            }
        }
    }

    public final void anotherLook() {
        // The cap counts results, not taps. With maxRefreshTimes 3, the list [orig, r1, r2, r3]
        // has size 4, which meets 3 + 1 and shows the limit toast.
        if (bitmaps != null && bitmaps.size() >= maxRefreshTimes + 1) {
            String text = String.format("Refreshed up to %d times each time, please reselect photo to create", maxRefreshTimes);
            Toast.makeText(requireActivity(), text, Toast.LENGTH_SHORT).show();
        } else if (bitmaps != null && bitmaps.size() >= 1) {
            try {
                JSONObject data = new JSONObject();
                data.put("name", effectBean.getName());
                data.put("action_type", "click");
                EventTracker.track("material", data);
            } catch (Exception ignored) {}
            if (Boolean.TRUE.equals(MelneNiaApp.purchased.getValue())) {
                resetAndGenerate();
            } else {
                DialogCounter.incrementClickCount(context);
                if (DialogCounter.shouldShowDialog(context)) {
                    DialogCounter.incrementShowCount(context);
                    initGuideDialog();
                    showGuideDialog(getActivity());
                } else {
                    showRewardAd();
                }
            }
        }
    }

    public final void showRewardAd() {
        // The flags are set before showing, so updateResultView holds off until the ad is closed
        // or rewarded. Offline, only a toast appears and the flags are left alone.
        if (context != null && NetworkChecker.isNetworkAvailable(context)) {
            canShowAd = false;
            adReady = false;
            // The 15 000 ms value is the timeout passed to the ad loader.
            AdLoader.getInstance().show(requireActivity(), 15 * 1000L, adListener);
        } else {
            Toast.makeText(context, "Network loading failure,\n Please check the network.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inflated once and reused for every later dialog. Each button acts first and then dismisses
     * the dialog if it is showing.
     */
    public final void initGuideDialog() {
        try {
            if (guideBinding == null) {
                guideBinding = DataBindingUtil.inflate(LayoutInflater.from(requireActivity()), R.layout.guide_sub_dialog, null, false);
                guideBinding.btnSub.setTypeface(MelneNiaApp.typeface);
                guideBinding.subTitle.setTypeface(MelneNiaApp.typeface);
                guideBinding.btnWatchAd.setTypeface(MelneNiaApp.typeface);
                guideBinding.btnSub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        startActivity(new Intent(requireActivity(), BillingActivity.class));
                        if (guideDialog != null && guideDialog.isShowing()) {
                            guideDialog.dismiss();
                        }
                    }
                });
                guideBinding.btnWatchAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        showRewardAd();
                        if (guideDialog != null && guideDialog.isShowing()) {
                            guideDialog.dismiss();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showGuideDialog(Activity activity) {
        // Needs initGuideDialog to have run, because guideBinding is dereferenced here.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The reused root may still be attached to a previous dialog's container and is detached
        // before being set again.
        ViewGroup parent = (ViewGroup) guideBinding.root.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        builder.setView(guideBinding.root);
        guideDialog = builder.create();
        guideDialog.setCanceledOnTouchOutside(false);
        guideDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Clears adLoading on back and returns false, so the dialog still handles the key
                // itself.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    adLoading = false;
                }
                return false;
            }
        });
        guideDialog.show();
        Window window = guideDialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.trans_bg);
        WindowManager.LayoutParams params = window.getAttributes();
        // 78% of the screen width, with the height in a 923:842 ratio. A 1080 px screen gives 842
        // px wide and 842 * 923 / 842 = 923 px high.
        int screenWidth = (int) (DisplayUtils.getScreenWidth(context) * 0.78F);
        params.width = screenWidth;
        params.height = screenWidth * 923 / 842;
        window.setAttributes(params);
    }

    @Override
    public final void onBackPressed() {
        handleBack();
    }

    /**
     * With the processing overlay visible, back cancels generation and marks the reward ad as
     * cancelled, and the screen stays open. Otherwise a confirmation dialog opens, after any guide
     * dialog is closed.
     */
    public final void handleBack() {
        if (binding.processingBinding.root.getVisibility() == View.VISIBLE) {
            binding.processingBinding.root.setVisibility(View.GONE);
            adLoading = false;
            viewModel.cancel();
            try {
                AdLoader.getInstance().cancelled = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (guideDialog != null && guideDialog.isShowing()) {
                guideDialog.dismiss();
                adLoading = false;
            }
            try {
                if (normalBackBinding == null) {
                    // Inflated once. The confirm and cancel listeners hold this fragment for their
                    // actions.
                    normalBackBinding = DataBindingUtil.inflate(LayoutInflater.from(requireActivity()), R.layout.normal_back_dialog, null, false);
                    normalBackBinding.confirm.setOnClickListener(new BackClickListener(this));
                    normalBackBinding.cancel.setOnClickListener(new CancelClickListener(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            FragmentActivity activity = requireActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            ViewGroup parent = (ViewGroup) normalBackBinding.root.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            builder.setView(normalBackBinding.root);
            backDialog = builder.create();
            backDialog.show();
            Window window = backDialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.trans_bg);
            WindowManager.LayoutParams params = window.getAttributes();
            // The back dialog spans the full screen width.
            params.width = DisplayUtils.getScreenWidth(context);
            window.setAttributes(params);
        }
    }

    /**
     * Only the shown event does anything, and it logs native_show.
     */
    public AdManager.AdShowListener nativeAdListener = new AdManager.AdShowListener() {
        @Override
        public final void onAdLoaded() {}
        @Override
        public final void onAdShown() {
            if (context != null) {
                FirebaseAnalytics.getInstance(context).logEvent("native_show", null);
            }
        }
        @Override
        public final void onAdClosed() {}
    };

    /**
     * Puts a native ad into the overlay's container. waitTime is passed on in milliseconds.
     */
    public final void showAd(int waitTime) {
        try {
            AdManager.getInstance(context).show(requireActivity(), binding.processingBinding.nativeContainer, waitTime, nativeAdListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads cached files one per task, in index order. Each bitmap is appended to the view model's
     * list and posted, and the next index is scheduled from the callback. With 3 cached, indexes
     * 0, 1 and 2 load and the chain stops.
     */
    public final void loadCachedResults(final int currentIndex) {
        final int cachedCount = effectBean.getCachedResult();
        // A one-element array gives the anonymous callback a counter it can change.
        final int[] counter = new int[]{currentIndex};
        String effectName = effectBean.getEffectsName();
        BitmapLoadTask task = new BitmapLoadTask(counter[0], effectName, new BitmapLoadCallback() {
            public final void onBitmapLoaded(Bitmap bitmap) {
                // adLoading is true again while more files remain and stays false after the last
                // one.
                adLoading = false;
                List<Bitmap> resultList = viewModel.resultList.getValue();
                resultList.add(bitmap);
                viewModel.resultList.postValue(resultList);
                counter[0]++;
                if (counter[0] < cachedCount) {
                    adLoading = true;
                    loadCachedResults(counter[0]);
                }
            }
        });
        ExecutorHolder.getExecutor().execute(task);
    }

    /**
     * Draws only when there are no errors and at least one result. The newest result goes into the
     * main view.
     */
    public final void showResultImages(List<Bitmap> bitmapList) {
        if (errorCode == null && imageError == null && bitmapList != null && bitmapList.size() > 1) {
            binding.processingBinding.root.setVisibility(View.GONE);
            if (loadingOverlay != null) {
                loadingOverlay.stop();
            }
            int radiusPx = DisplayUtils.dpToPx(10.0F);
            if (!firstImageLoaded) {
                Glide.with(getActivity())
                    .load(bitmapList.get(0))
                        .transform(new RoundedCorners(radiusPx))
                            .into(binding.processingBinding.imageProcess);
                firstImageLoaded = true;
            }
            Glide.with(getActivity())
                .load(bitmapList.get(bitmapList.size() - 1))
                    .transform(new RoundedCorners(radiusPx))
                        .into(binding.aiIvEffect);
            if (resultAdapter != null) {
                resultAdapter.setBitmaps(bitmaps);
                // Selects the newest result: [orig, r1, r2] has size 3, giving position 1, which
                // maps back to index 2 in the compare and save code.
                int selectedPosition = bitmapList.size() - 2 >= 0 ? bitmapList.size() - 2 : 0;
                resultAdapter.setSelectedPosition(selectedPosition);
            }
        }
    }
}
