/*
 * Lets the user crop a picked image, runs an AI effect on the crop and hands the newest result to
 * the hosting activity. onCreateView decodes the image from the argument URI on a single-thread
 * executor into the crop view, posts the effect's template to the activity-scoped AIViewModel and
 * observes its result list, error values and generating flag; each observer funnels into
 * refreshResult, which delivers, shows an error or holds back. For non-VIP users a Create tap
 * shows either a subscribe or watch-ad dialog or a rewarded ad, whose listener starts generation
 * and reopens delivery when it closes. When the VIP state is not false, Create starts generation
 * directly through resetErrors. onAttach must run first, because it sets appContext and
 * avatarCallback, which later steps use.
 */
package com.melnenia.generator.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import network.NetworkChecker;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import callback.AIResultCallback;
import callback.BackHandler;
import callbacks.CropBoundsListener;
import callbacks.GuideSubscribeListener;
import callbacks.GuideWatchAdListener;
import callbacks.OverlayChangeListener;
import callbacks.ResultRefreshRunnable;

import styleable.CropStyleable;
import com.box.libaitool.activity.AITemplateBean;
import com.box.libaitool.activity.model.AIViewModel;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melnenia.generator.MelneNiaApp;
import com.melnenia.generator.billing.BillingActivity;
import com.melnenia.generator.home.bean.EffectBean;
import com.zenrilix.melnenia.ai.generator.anime.R;
import com.zenrilix.melnenia.ai.generator.anime.databinding.FragmentAvatarCreateBinding;
import com.zenrilix.melnenia.ai.generator.anime.databinding.GuideSubDialogBinding;

import app.ai.DialogCounter;
import app.ai.TipCarousel;
import app.ai.BitmapWriteTask;

import bitmaploader.BitmapCallbackWrapper;
import bitmaploader.BitmapLoadTask;
import bitmaploader.BitmapLoader;
import bitmaploader.BitmapResultCallback;
import util.DisplayUtils;
import app.welvevan.AdGate;
import nativead.AdManager;
import rewardad.AdLoader;
import analytics.EventTracker;
import app.executor.ExecutorHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.aurona.aiimage.AIImageError;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Back presses from the host arrive through BackHandler.onBackPressed and take the same path as
 * the on-screen back button.
 */
public class AICreateFragment extends Fragment implements View.OnClickListener, BackHandler {
    public FragmentAvatarCreateBinding binding;
    /**
     * Read from the "uri" argument in onCreate; onCreateView loads and observes nothing when it is
     * null.
     */
    public Uri imageUri;
    /**
     * Index 0 holds the cropped input added on the first Create tap, and AI results are appended
     * after it. The list object may be replaced by the one posted on viewModel.resultList.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();
    public AIViewModel viewModel;
    /**
     * Read from the "ai_material" argument; it supplies the template title and types and the name
     * used to save the first result.
     */
    public EffectBean effect;
    /**
     * generating is set only from viewModel.generating and is true while the AI task runs.
     */
    public boolean generating = false;
    /**
     * rewarded is set by onRewarded and cleared by loadAd.
     */
    public boolean rewarded = false;
    /**
     * Copied from viewModel.errorCode by its observer, ignoring null and success codes; while it
     * is non-null refreshResult posts an error toast instead of delivering. Only resetErrors
     * clears it.
     */
    public AIImageError.AIImageErrorCode errorCode;
    /**
     * Copied from viewModel.imageError by its observer; it blocks delivery like errorCode, and
     * only resetErrors clears it.
     */
    public AIImageError imageError;
    /**
     * The application context taken in onAttach; ads, analytics, toasts, the crop output path and
     * the bitmap loader all use it rather than the activity.
     */
    public Context appContext;
    /**
     * canShowAd is false from loadAd until onCancelled or onAdClosed. While it is false,
     * refreshResult does nothing for non-VIP users.
     */
    public boolean canShowAd = true;
    /**
     * Runs error toasts, refresh runnables and ad-failure UI work on the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The host activity, which onAttach requires to implement AIResultCallback; it receives each
     * delivered result bitmap.
     */
    public AIResultCallback avatarCallback;
    /**
     * Inflated on the first dialog showing and reused for later dialogs, so its click listeners
     * are set only once.
     */
    public GuideSubDialogBinding guideBinding;
    public AlertDialog guideDialog;
    /**
     * View id of the highlighted ratio button; it is 0 until onCreateView selects the free ratio.
     */
    public int selectedCutId = 0;
    public Bitmap sourceBitmap;

    /**
     * Tip rotator on the processing screen; code that shows that screen calls scheduleNext, and
     * code that hides it or finishes delivery calls stop.
     */
    public TipCarousel loadingView;
    public final AdManager getAdManager() {
        return AdManager.getInstance(appContext);
    }

    /**
     * Logs a "native_show" event when a native ad appears on the processing screen; close and
     * click are ignored.
     */
    public AdManager.AdShowListener adShowListener = new AdManager.AdShowListener() {
        @Override
        public void onAdShown() {
            if (appContext != null) {
                FirebaseAnalytics.getInstance(appContext).logEvent("native_show", null);
            }
        }

        @Override
        public void onAdClosed() {
        }

        @Override
        public void onAdClicked() {
        }
    };

    /**
     * Decides what to do with the current state, and each observer and the ad close callback call
     * it. Errors take precedence over results, and a result is the last list entry only when the
     * list holds more than the cropped input. For example, [crop, r1] delivers r1, while [crop]
     * delivers nothing.
     */
    public final void refreshResult() {
        if (Boolean.TRUE.equals(MelneNiaApp.vipState.getValue())) {
            // generating mirrors viewModel.generating. Nothing is delivered while the task runs, and
            // the processing observer calls back here once it ends.
            if (generating) {
                return;
            }
            // The error toast runs on the main thread through the handler, so it is safe to reach
            // from any observer.
            if (errorCode != null || imageError != null) {
                mainHandler.post(new AiCreateErrorToast(this));
            } else {
                // Posting null clears the shared error values; the observers here skip null, so
                // the local fields stay set until resetErrors.
                if (bitmaps != null && bitmaps.size() > 1) {
                    viewModel.errorCode.postValue(null);
                    viewModel.imageError.postValue(null);
                    if (avatarCallback != null) {
                        avatarCallback.onCreateResult(bitmaps.get(bitmaps.size() - 1));
                    }
                    if (loadingView!=null){
                        loadingView.stop();
                    }
                }
            }
        } else {
            // While canShowAd is false a rewarded ad is on screen, so nothing happens here;
            // onAdClosed calls back once it closes.
            if (canShowAd) {
                // Once the reward is earned, delivery works as in the VIP branch, except that the
                // loading screen stays visible while processing continues.
                if (rewarded) {
                    if (generating) {
                        binding.viewAiProcessing.root.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (errorCode != null || imageError != null) {
                        mainHandler.post(new AiCreateErrorToast(this));
                    } else {
                        if (bitmaps != null && bitmaps.size() > 1) {
                            viewModel.errorCode.postValue(null);
                            viewModel.imageError.postValue(null);
                            if (avatarCallback != null) {
                                avatarCallback.onCreateResult(bitmaps.get(bitmaps.size() - 1));
                            }
                        }
                    }
                } else {
                    // Without the reward a running task is cancelled, and a finished result is
                    // withdrawn instead of delivered.
                    if (generating) {
                        viewModel.cancel();
                    } else {
                        if (errorCode != null || imageError != null) {
                        } else {
                            // The newest result is taken off the list and the shortened list is
                            // posted back, so resultList observers see the earlier state.
                            if (bitmaps != null && bitmaps.size() > 1) {
                                bitmaps.remove(bitmaps.size() - 1);
                                viewModel.resultList.postValue(bitmaps);
                            }
                        }
                    }
                    // The getActivity check stops the follow-up runnable from being posted after
                    // the fragment is detached.
                    if (getActivity() != null) {
                        mainHandler.post(new ResultRefreshRunnable(this));
                    }
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AIResultCallback) {
            this.avatarCallback = ((AIResultCallback) context);
        } else {
            throw new RuntimeException(context.toString() + " must implement AvatarCreateSucCallBack");
        }
        this.appContext = requireContext().getApplicationContext();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Routes clicks by view id: the seven ratio buttons go to selectCutRatio, Create starts the
     * generate flow, back goes to handleBack and the pay button opens billing.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.iv_cut_free) {
            //自由比例
            selectCutRatio( R.id.iv_cut_free);
        } else if (view.getId() == R.id.iv_cut_11) {
            //1:1
            selectCutRatio( R.id.iv_cut_11);
        } else if (view.getId() == R.id.iv_cut_43) {
            //4:3
            selectCutRatio( R.id.iv_cut_43);
        } else if (view.getId() == R.id.iv_cut_34) {
            //3:4
            selectCutRatio( R.id.iv_cut_34);
        } else if (view.getId() == R.id.iv_cut_54) {
            //5:4
            selectCutRatio(R.id.iv_cut_54);
        } else if (view.getId() == R.id.iv_cut_45) {
            //4:5
            selectCutRatio(R.id.iv_cut_45);
        } else if (view.getId() == R.id.iv_cut_916) {
            //9:16
            selectCutRatio(R.id.iv_cut_916);
        } else if (view.getId() == R.id.create_ai) { //Create AI->开始变换
            // Only the first tap crops. Later taps reuse index 0, so moving the crop frame after
            // that does not change the input. A null or recycled crop leaves the list empty, and
            // resetErrors then skips generation.
            if (bitmaps.size() == 0) {
                //修剪
                Bitmap cropBitmap = binding.imageViewCrop.getCropBitmap();
                if (cropBitmap != null && !cropBitmap.isRecycled()) {
                    bitmaps.add(cropBitmap);
                    // setValue notifies the resultList observer at once with a size-1 list, which
                    // it ignores because it acts only above size 1.
                    viewModel.resultList.setValue(bitmaps);
                    // The crop is also shown with 10 dp rounded corners as the preview on the
                    // processing screen.
                    Glide.with(this).load(bitmaps.get(0))
                            .transform(new RoundedCorners(DisplayUtils.dp2px(appContext, 10f)))
                            .into(binding.viewAiProcessing.imageProcess);
                }
            }
            // A null VIP state is not FALSE, so it takes the direct resetErrors path like a VIP
            // user.
            if (Boolean.FALSE.equals(MelneNiaApp.vipState.getValue())) {
                // Every non-VIP tap is counted; DialogCounter decides whether this tap shows the
                // subscribe or watch-ad dialog or goes straight to the rewarded ad.
                DialogCounter.incrementClickCount(appContext);
                if (DialogCounter.shouldShowDialog(appContext)) {
                    DialogCounter.incrementShowCount(appContext);
                    try {
                        if (guideBinding == null) {
                            guideBinding = DataBindingUtil.inflate(LayoutInflater.from(requireActivity()), R.layout.guide_sub_dialog, null, false);
                            guideBinding.btnSub.setTypeface(MelneNiaApp.typeface);
                            guideBinding.subTitle.setTypeface(MelneNiaApp.typeface);
                            guideBinding.btnWatchAd.setTypeface(MelneNiaApp.typeface);
                            guideBinding.btnSub.setOnClickListener(new GuideSubscribeListener(this));
                            guideBinding.btnWatchAd.setOnClickListener(new GuideWatchAdListener(this));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    // A view can have only one parent, so the reused dialog content is detached
                    // from the previous dialog's container before being set again.
                    ViewGroup parent = (ViewGroup) guideBinding.root.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                    builder.setView(guideBinding.root);
                    guideDialog = builder.create();
                    guideDialog.setCanceledOnTouchOutside(false);
                    guideDialog.show();
                    Window window = guideDialog.getWindow();
                    window.setBackgroundDrawableResource(R.drawable.trans_bg);
                    WindowManager.LayoutParams params = window.getAttributes();
                    // The dialog is 78% of the screen width, and its height keeps an 842:923
                    // ratio; a 1080 px screen gives 842 px wide and 842*923/842 = 923 px tall.
                    int width = (int) (DisplayUtils.getScreenWidth(appContext) * 0.78f);
                    int height = width * 923 / 842;
                    params.width = width;
                    params.height = height;
                    window.setAttributes(params);
                } else {
                    // No dialog this time, so the rewarded ad is requested at once.
                    loadAd();
                }
            } else {
                resetErrors();
            }
            // Analytics for the Create tap; a failure to build or send the event is ignored and
            // does not stop the flow.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", "process");
                jsonObject.put("action_type", "create");
                EventTracker.track("page", jsonObject);
            } catch (Exception e) {
            }
            FirebaseAnalytics.getInstance(appContext).logEvent("create_click", null);
        } else if (view.getId() == R.id.back_ai_start) {
            handleBack();
        } else if (view.getId() == R.id.pay_try_fast) {
            startActivity(new Intent(requireActivity(), BillingActivity.class));
        }
    }



    /**
     * Does nothing when the button is already selected. Otherwise it sets the crop's target ratio
     * as width divided by height (9:16 gives 0.5625), un-highlights the previous button and
     * highlights the new one. Only the free option enables freestyle cropping, with ratio 0.0f.
     * Unknown ids change nothing.
     */
    public final void selectCutRatio(int ivCutId) {
        if (ivCutId == selectedCutId) {
            return;
        }
        if (ivCutId == R.id.iv_cut_free) {
            //自由比例
            binding.imageViewCrop.setTargetAspectRatio(0.0f);
            clearCutSelection(selectedCutId);
            selectedCutId = R.id.iv_cut_free;
            binding.tvCutFree.setTextColor(Color.parseColor("#FA3875"));
            binding.ivCutFree.setColorFilter(Color.parseColor("#FA3875"));
            binding.viewOverlay.setFreestyleCropEnabled(true);
        } else if (ivCutId == R.id.iv_cut_11) {
            //1:1
            binding.imageViewCrop.setTargetAspectRatio(1.0f);
            clearCutSelection(selectedCutId);
            selectedCutId = R.id.iv_cut_11;
            binding.tvCut11.setTextColor(Color.parseColor("#FA3875"));
            binding.ivCut11.setColorFilter(Color.parseColor("#FA3875"));
            binding.viewOverlay.setFreestyleCropEnabled(false);
        } else if (ivCutId == R.id.iv_cut_43) {
            //4:3
            binding.imageViewCrop.setTargetAspectRatio(4 / 3f);
            clearCutSelection(selectedCutId);
            selectedCutId = R.id.iv_cut_43;
            binding.rbCut43.setTextColor(Color.parseColor("#FA3875"));
            binding.ivCut43.setColorFilter(Color.parseColor("#FA3875"));
            binding.viewOverlay.setFreestyleCropEnabled(false);
        } else if (ivCutId == R.id.iv_cut_34) {
            //3:4
            binding.imageViewCrop.setTargetAspectRatio(3 / 4f);
            clearCutSelection(selectedCutId);
            selectedCutId = R.id.iv_cut_34;
            binding.rbCut34.setTextColor(Color.parseColor("#FA3875"));
            binding.ivCut34.setColorFilter(Color.parseColor("#FA3875"));
            binding.viewOverlay.setFreestyleCropEnabled(false);
        } else if (ivCutId == R.id.iv_cut_45) {
            //4:5
            binding.imageViewCrop.setTargetAspectRatio(4 / 5f);
            clearCutSelection(selectedCutId);
            selectedCutId = R.id.iv_cut_45;
            binding.rbCut45.setTextColor(Color.parseColor("#FA3875"));
            binding.ivCut45.setColorFilter(Color.parseColor("#FA3875"));
            binding.viewOverlay.setFreestyleCropEnabled(false);
        } else if (ivCutId == R.id.iv_cut_54) {
            //5:4
            binding.imageViewCrop.setTargetAspectRatio(5 / 4f);
            clearCutSelection(selectedCutId);
            selectedCutId = R.id.iv_cut_54;
            binding.rbCut54.setTextColor(Color.parseColor("#FA3875"));
            binding.ivCut54.setColorFilter(Color.parseColor("#FA3875"));
            binding.viewOverlay.setFreestyleCropEnabled(false);
        } else if (ivCutId == R.id.iv_cut_916) {
            //9:16
            binding.imageViewCrop.setTargetAspectRatio(9 / 16f);
            clearCutSelection(selectedCutId);
            selectedCutId = R.id.iv_cut_916;

            binding.rbCut916.setTextColor(Color.parseColor("#FA3875"));
            binding.ivCut916.setColorFilter(Color.parseColor("#FA3875"));
            binding.viewOverlay.setFreestyleCropEnabled(false);
        }

    }

    /**
     * Resets one ratio button's label and icon to white; -1 is skipped, and any id not listed,
     * such as the initial 0, matches no branch.
     */
    public final void clearCutSelection(int lastSelectedId) {
        if (lastSelectedId == -1) return;
        if (lastSelectedId == R.id.iv_cut_free) {
            binding.tvCutFree.setTextColor(Color.parseColor("#FFFFFF"));
            binding.ivCutFree.setColorFilter(Color.parseColor("#FFFFFF"));
        } else if (lastSelectedId == R.id.iv_cut_11) {
            binding.tvCut11.setTextColor(Color.parseColor("#FFFFFF"));
            binding.ivCut11.setColorFilter(Color.parseColor("#FFFFFF"));
        } else if (lastSelectedId == R.id.iv_cut_43) {
            binding.rbCut43.setTextColor(Color.parseColor("#FFFFFF"));
            binding.ivCut43.setColorFilter(Color.parseColor("#FFFFFF"));
        } else if (lastSelectedId == R.id.iv_cut_34) {
            binding.rbCut34.setTextColor(Color.parseColor("#FFFFFF"));
            binding.ivCut34.setColorFilter(Color.parseColor("#FFFFFF"));
        } else if (lastSelectedId == R.id.iv_cut_45) {
            binding.rbCut45.setTextColor(Color.parseColor("#FFFFFF"));
            binding.ivCut45.setColorFilter(Color.parseColor("#FFFFFF"));
        } else if (lastSelectedId == R.id.iv_cut_54) {
            binding.rbCut54.setTextColor(Color.parseColor("#FFFFFF"));
            binding.ivCut54.setColorFilter(Color.parseColor("#FFFFFF"));
        } else if (lastSelectedId == R.id.iv_cut_916) {
            binding.rbCut916.setTextColor(Color.parseColor("#FFFFFF"));
            binding.ivCut916.setColorFilter(Color.parseColor("#FFFFFF"));
        }

    }

    /**
     * Arguments are required here; a missing bundle fails on the first getParcelable call.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        imageUri = bundle.getParcelable("uri");
        effect = (EffectBean) bundle.getSerializable("ai_material");
        // Scoping to the activity shares this view model with the activity and any fragment that
        // asks for it the same way.
        viewModel = new ViewModelProvider(requireActivity()).get(AIViewModel.class);
        try {
            // Non-VIP users get the rewarded ad, native ad and interstitial prepared ahead;
            // exceptions are only logged, so setup continues without ads.
            if (Boolean.FALSE.equals(MelneNiaApp.vipState.getValue())) {
                AdLoader.getInstance().preload(requireActivity());
                getAdManager().preload(appContext);
                AdGate.scheduleInterstitial(requireActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When online, clears canShowAd and rewarded before showing the rewarded ad, which holds back
     * delivery until onCancelled or onAdClosed. When offline, it only shows a toast and changes no
     * state.
     */
    public final void loadAd() {
        if (appContext!=null&& NetworkChecker.isConnected(appContext)){
            canShowAd=false;
            rewarded = false;
            try {
                AdLoader.getInstance().show(requireActivity(), 15000L, adLoadListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            Toast.makeText(appContext,"Network loading failure,\n Please check the network.",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a native ad inside the processing screen with the given timeout; callers pass 10000
     * when the rewarded ad opens and 3000 after it closes mid-task.
     */
    public final void showAd(int timeout) {
        try {
            getAdManager().show(requireActivity(), binding.viewAiProcessing.nativeContainer, timeout, this.adShowListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * This listener drives the create flow for non-VIP users. The task starts in onLoadSuccess,
     * and results are held until onCancelled or onAdClosed reopens delivery.
     */
    public AdLoader.AdListener adLoadListener = new AdLoader.AdListener() {
        // Shows the processing screen and tips when the rewarded ad opens, and puts a native ad in
        // that screen.
        @Override
        public void onAdOpened() {
            // 加载开始
            binding.viewAiProcessing.root.setVisibility(View.VISIBLE);
            if (loadingView!=null){
                loadingView.scheduleNext();
            }
            showAd(10000);

        }

        @Override
        public void onLoadSuccess() {
            // The next ads are preloaded, then resetErrors starts generation while the ad is still
            // playing.
            try {
                getAdManager().preload(appContext);
                AdLoader.getInstance().preload(requireActivity());
            } catch (Exception e) {
                e.printStackTrace();

            }
            resetErrors();
        }

        @Override
        public void onAdClosed() {

            // Delivery is reopened; a task still running keeps the processing screen with a
            // shorter native ad, and otherwise the result is handled now.
            canShowAd = true;
            if (generating) {
                binding.viewAiProcessing.root.setVisibility(View.VISIBLE);
                showAd(3000);
            } else {
                refreshResult();
            }

        }

        @Override
        public void onCancelled() {
            // 广告就绪
            canShowAd = true;
        }

        @Override
        public void onRewarded() {
            // This only records the reward. Delivery happens on the next refreshResult call, from
            // onAdClosed or an observer.
            rewarded = true;
        }

        // Posted to the main thread, so the view and toast changes run there whatever thread
        // reports the failure.
        @Override
        public void onLoadFailed() {
            // 加载失败
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    binding.viewAiProcessing.root.setVisibility(View.GONE);
                    if (loadingView!=null){
                        loadingView.stop();
                    }
                    Toast.makeText(appContext,"AD loading failed,\nplease try again",Toast.LENGTH_SHORT).show();
                }
            });
        }
    };


    /**
     * Clears the local error fields and starts a new generation only when the cropped input exists
     * at index 0. The processing screen and tips are shown before the call, so the user sees
     * progress while the task runs.
     */
    public final void resetErrors() {
        errorCode = null;
        imageError = null;
        if (bitmaps != null && bitmaps.size() >= 1) {
            binding.viewAiProcessing.root.setVisibility(View.VISIBLE);
            if (loadingView!=null){
                loadingView.scheduleNext();
            }
            viewModel.generate(5, 0);
        }
    }

    @Override
    public final void onBackPressed() {
        handleBack();
    }
    /**
     * While the processing screen is visible, back cancels the task, hides the screen and marks
     * the ad loader cancelled instead of leaving. Otherwise it finishes the activity.
     */
    public final void handleBack() {
        if (binding.viewAiProcessing.root.getVisibility() == View.VISIBLE) {
            binding.viewAiProcessing.root.setVisibility(View.GONE);
            if (loadingView!=null){
                loadingView.stop();
            }
            viewModel.cancel();
            try {
                AdLoader.getInstance().cancelled = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            requireActivity().finish();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before any other setup here, and handleBack and refreshResult
        // read it later.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_avatar_create, container, false);
        binding.executePendingBindings();
        //loading page
        loadingView = new TipCarousel(getActivity(), binding.viewAiProcessing.tvNotClose);
        binding.backAiStart.setOnClickListener(this);
        binding.createAi.setOnClickListener(this);
        binding.viewAiProcessing.payTryFast.setOnClickListener(this);

        // One styled attribute set configures both the overlay and the crop view, and it is
        // recycled only after both have read it.
        final TypedArray cropAttrs = appContext.obtainStyledAttributes(CropStyleable.cropAttrs);
        binding.viewOverlay.processStyledAttributes(cropAttrs);
        binding.imageViewCrop.processStyledAttributes(cropAttrs);
        cropAttrs.recycle();
        binding.imageViewCrop.setCropBoundsChangeListener(new CropBoundsListener(this));
        binding.viewOverlay.setOverlayViewChangeListener(new OverlayChangeListener(this));


        binding.ivCutFree.setOnClickListener(this);
        binding.ivCut11.setOnClickListener(this);
        binding.ivCut43.setOnClickListener(this);
        binding.ivCut34.setOnClickListener(this);
        binding.ivCut45.setOnClickListener(this);
        binding.ivCut54.setOnClickListener(this);
        binding.ivCut916.setOnClickListener(this);

        // The free ratio starts selected, matching the freestyle overlay set below and the 0.0f
        // ratio set after the image loads.
        selectedCutId = R.id.iv_cut_free;

        binding.tvCutFree.setTextColor(Color.parseColor("#FA3875"));
        binding.ivCutFree.setColorFilter(Color.parseColor("#FA3875"));


        binding.imageViewCrop.setMaxBitmapSize(0);
        binding.imageViewCrop.setMaxScaleMultiplier(10.0f);
        binding.imageViewCrop.setImageToWrapCropBoundsAnimDuration(500);

        binding.viewOverlay.setFreestyleCropEnabled(true);
        // Overlay view options
        binding.viewOverlay.setDimmedColor(getResources().getColor(R.color.ucrop_color_default_dimmed));
        binding.viewOverlay.setCircleDimmedLayer(false);
        binding.viewOverlay.setShowCropFrame(true);
        binding.viewOverlay.setCropFrameColor(getResources().getColor(R.color.ucrop_color_default_crop_frame));
        binding.viewOverlay.setCropFrameStrokeWidth(getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width));
        binding.viewOverlay.setShowCropGrid(true);
        // A 2 by 2 grid draws two lines each way across the crop frame.
        binding.viewOverlay.setCropGridRowCount(2);
        binding.viewOverlay.setCropGridColumnCount(2);
        binding.viewOverlay.setCropGridColor(getResources().getColor(R.color.ucrop_color_default_crop_grid));
        binding.viewOverlay.setCropGridStrokeWidth(getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width));

        binding.imageViewCrop.setScaleEnabled(true);
        binding.imageViewCrop.setRotateEnabled(false);

        binding.tvCut11.setTextColor(Color.parseColor("#FFFFFF"));
        binding.ivCut11.setColorFilter(Color.parseColor("#FFFFFF"));

        // Without both the URI and the effect, no image is loaded, no template is posted and no
        // observers are registered, so Create has nothing to crop.
        if (imageUri != null && effect != null) {
            //剪切
            BitmapResultCallback resultCallback = new BitmapResultCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    // A null or recycled decode closes the activity, because there is nothing to
                    // crop.
                    sourceBitmap = bitmap;
                    if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                        requireActivity().finish();
                        return;
                    }
                    int maxBitmapSizeX = sourceBitmap.getWidth();
                    int maxBitmapSizeY = sourceBitmap.getHeight();

                    // The source's own width and height are passed as the result size limits.
                    binding.imageViewCrop.setMaxResultImageSizeX(maxBitmapSizeX);
                    binding.imageViewCrop.setMaxResultImageSizeY(maxBitmapSizeY);
                    // Builds the crop output path <external files dir>/tmp/Crop_<current
                    // millis>.jpg and creates the tmp directory first if it is missing.
                    String outputPath = appContext.getExternalFilesDir(null).getAbsolutePath();
                    if (!outputPath.endsWith(File.separator)) {
                        outputPath += File.separator;
                    }
                    outputPath += "tmp";
                    File tmpFile = new File(outputPath);
                    if (!tmpFile.exists()) {
                        tmpFile.mkdirs();
                    }
                    outputPath += File.separator;
                    outputPath += "Crop_";
                    outputPath += System.currentTimeMillis();
                    outputPath += ".jpg";
                    binding.imageViewCrop.setCropBitmap(sourceBitmap, outputPath);
                    binding.imageViewCrop.setTargetAspectRatio(0.0f);
                }
            };
            // The loader is a shared static instance created on first use.
            if (BitmapLoader.instance == null) {
                BitmapLoader.instance = new BitmapLoader();
            }
            BitmapLoader loader = BitmapLoader.instance;
            // a previous load is stopped before a new single-thread executor takes over
            ExecutorService oldExecutor = loader.executor;
            if (oldExecutor != null) {
                oldExecutor.shutdown();
                // The old executor is shut down and its context dropped before the new settings
                // are written.
                loader.context = null;
            }
            loader.executor = Executors.newFixedThreadPool(1);
            loader.context = appContext;
            loader.uri = imageUri;
            loader.maxSize = 1920;
            loader.sampleMode = 1;
            loader.callback = new BitmapCallbackWrapper(resultCallback);
            loader.executor.submit(new BitmapLoadTask(loader));
            // The effect param becomes the template's type list when it parses as a JSON array;
            // any other string, such as "abc", is stored as a single type instead.
            AITemplateBean aiTemplate = new AITemplateBean();
            aiTemplate.setAi_title(effect.getName());

            String ai_types = effect.getParam();
            try {
                JSONArray array = new JSONArray(ai_types);
                aiTemplate.setAi_types(array);
            } catch (Exception e) {
                aiTemplate.setAi_type(ai_types);
            }
            this.viewModel.template.postValue(aiTemplate);
            // Hides the watch-ad tags and the pay button for VIP users and shows them otherwise,
            // following every VIP state change.
            MelneNiaApp.vipState.observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object object) {
                    boolean b = (boolean) object;
                    if (b) {
                        binding.ivTagWatchVideo.setVisibility(View.GONE);
                        binding.tvTagWatchAd.setVisibility(View.GONE);
                        binding.viewAiProcessing.payTryFast.setVisibility(View.GONE);
                    } else {
                        binding.ivTagWatchVideo.setVisibility(View.VISIBLE);
                        binding.tvTagWatchAd.setVisibility(View.VISIBLE);
                        binding.viewAiProcessing.payTryFast.setVisibility(View.VISIBLE);
                    }

                }
            });
            // A null list shows the reselect toast, and lists of size 0 or 1 are ignored. A larger
            // list becomes the local list and goes to refreshResult.
            this.viewModel.resultList.observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object object) {
                    List<Bitmap> result = (List<Bitmap>) object;
                    if (result == null) {
                        requireActivity().runOnUiThread(new AiCreateReselectToast(AICreateFragment.this));
                        return;
                    }
                    if (result.size() > 1) {
                        bitmaps = result;
                        // Size 2 means the first AI result. It is written in the background under
                        // the effect name with index 0, and the effect's cached count is bumped.
                        if (result.size() == 2) {
                            Bitmap bitmap = result.get(result.size() - 1);
                            String name = effect.getEffectsName();
                            ExecutorHolder.getExecutor().execute(new BitmapWriteTask(name, 0, bitmap));
                            effect.addCachedResult();
                        }
                        refreshResult();
                    }
                }
            });
            // Only a non-null error is copied; null posts from refreshResult leave the local field
            // alone.
            this.viewModel.imageError.observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object object) {
                    AIImageError error = (AIImageError) object;
                    if (error != null) {
                        imageError = error;
                        refreshResult();
                    }
                }
            });
            // Null and the success code are ignored, so only a real failure is copied and blocks
            // delivery.
            viewModel.errorCode.observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object object) {
                    AIImageError.AIImageErrorCode errCode = (AIImageError.AIImageErrorCode) object;
                    if (errCode != null && errCode != AIImageError.AIImageErrorCode.AIIMAGE_SUCCESS) {
                        errorCode = errCode;
                        refreshResult();
                    }
                }
            });
            // Every value updates the local flag, but only the end of a task calls refreshResult,
            // which delivers whatever was held back while it ran.
            viewModel.generating.observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object object) {
                    Boolean booleanValue = (Boolean) object;
                    if (booleanValue != null) {
                        generating = booleanValue;
                        if (!generating) {
                            refreshResult();
                        }
                    }
                }
            });
            // Logs the page-show event; any failure is swallowed.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", "show");
                jsonObject.put("action_type", "create");
                EventTracker.track("page", jsonObject);
            } catch (Exception e) {
            }
        }
        return binding.getRoot();
    }

}
