/*
 * Shows the finished image, sends it to sharing targets, and decides once per visit whether to ask
 * for a rating or show an ad. onCreate loads the image from the "uri" extra, wires every button to
 * onClick, counts this visit in RatePreferences and runs the rating checks. It shows an ad only
 * for non-premium users and only when no rating dialog opened. onClick shares the same image URI,
 * except that one target gets the picture padded to a square first. RateDialogHolder is shared
 * across the process, so onDestroy has to drop the dialog it holds.
 */
package com.melnenia.generator.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import app.welvevan.AdGate;

import bitmapsave.BitmapSaveHelper;

import com.miribex.face.rate.dialog.LibRate2RateDialog;
import com.miribex.face.rate.dialog.LibRate2StarDialogLottie;
import com.bumptech.glide.Glide;
import com.melnenia.generator.MelneNiaApp;
import com.melnenia.generator.home.RemoteHomeActivity;
import com.zenrilix.melnenia.ai.generator.anime.R;
import com.zenrilix.melnenia.ai.generator.anime.databinding.ActivityShareBinding;

import eventlog.EventLogger;

import imagestream.ImageStreamHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.regex.Pattern;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

import ratedialog.RateCancelListener;
import ratedialog.RateDialogCallback;
import ratedialog.RateDialogHolder;
import ratedialog.RateDialogParams;

import ratestore.RateConfig;
import ratestore.RateDecider;
import ratestore.RatePreferences;

import remoteconfig.RemoteConfig;

import sharing.ShareIntentHelper;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import util.DisplayUtils;
import utils.SharedPrefHelper;

public class ShareActivity extends FragmentActivityTemplate implements View.OnClickListener {

    /**
     * Set in onCreate; the view handlers and onClick both read it.
     */
    public ActivityShareBinding binding;
    /**
     * Taken from the "uri" extra; it may be null, and only the square-share branch checks for
     * that.
     */
    public Uri imageUri;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_share);
        imageUri = getIntent().getParcelableExtra("uri");

        // The 20 is the corner radius in pixels; the same URI is what every share button sends.
        Glide.with(this).load(imageUri).transform(
                new RoundedCorners(20)
        ).into(binding.preview);


        binding.backHome.setOnClickListener(this);
        binding.backShare.setOnClickListener(this);
        binding.shareToFacebook.setOnClickListener(this);
        binding.shareToIns.setOnClickListener(this);
        binding.shareToTiktok.setOnClickListener(this);
        binding.shareToTwitter.setOnClickListener(this);

        // rate us
        boolean rateDialogShowing = false;
        Context context = getApplicationContext();
        // The holder is made lazily on the first visit and then reused, so its context and
        // rateDialog last beyond this activity.
        if (RateDialogHolder.instance == null) {
            RateDialogHolder.instance = new RateDialogHolder(context);
        }
        RateDialogHolder rateDialogHolder = RateDialogHolder.instance;
        RateConfig rateConfig;
        try {
            rateConfig = new RateConfig();
            rateConfig.ratePercent = RemoteConfig.getInstance().getLong("v2rate_rate");
            rateConfig.askSwitch = RemoteConfig.getInstance().getString("v2ask_switch");
            rateConfig.userRule = RemoteConfig.getInstance().getLong("v2rate_user");
            RemoteConfig.getInstance().getLong("v2rate_max_times");
            rateConfig.showTimes = RemoteConfig.getInstance().getString("v2rate_show_time");
            rateConfig.style = RemoteConfig.getInstance().getString("v2rate_style_show");
            RemoteConfig.getInstance().getString("v2rate_language");
        } catch (Exception e) {
            // An unreadable config asks for nothing: a percent of 0 never passes.
            rateConfig = new RateConfig();
        }
        String appName = this.getString(R.string.app_name);
        Context holderContext = rateDialogHolder.context;
        // With no context in the holder, the visit is not counted and no dialog opens, so the ad
        // check below still runs.
        if (holderContext != null) {
            if (RatePreferences.instance == null) {
                RatePreferences.instance = new RatePreferences(holderContext);
            }
            RatePreferences preferences = RatePreferences.instance;
            // Once the user has rated, visits stop being counted and nothing is asked.
            if (!preferences.prefs.contains("SP_USER_HAS_RATE")
                    || !preferences.prefs.getBoolean("SP_USER_HAS_RATE", false)) {
                // The count goes up before the checks read it, so the first visit is checked as 1.
                int shareTimes = (!preferences.prefs.contains("SP_ENTER_SHARE_ACTIVITY_TIMES") ? 0
                        : preferences.prefs.getInt("SP_ENTER_SHARE_ACTIVITY_TIMES", 0)) + 1;
                preferences.prefs.edit().putInt("SP_ENTER_SHARE_ACTIVITY_TIMES", shareTimes).apply();
                if (RateDecider.instance == null) {
                    RateDecider.instance = new RateDecider(preferences);
                }
                RateDecider decider = RateDecider.instance;

                // percentage gate, then app-launch rule, then the configured share counts
                boolean shouldAsk = false;
                long ratePercent = rateConfig.ratePercent;
                // The draw is 1 to 99. With ratePercent 30, a draw of 1 to 30 passes; 100 always
                // passes; 0 never passes.
                if (ratePercent != 0L && (ratePercent == 100L || ratePercent >= new Random().nextInt(99) + 1)) {
                    long userRule = rateConfig.userRule;
                    RatePreferences deciderPrefs = decider.preferences;
                    int appEnterTimes;
                    if (!deciderPrefs.prefs.contains("SP_ENTER_APP_TIMES")) {
                        appEnterTimes = 0;
                    } else {
                        appEnterTimes = deciderPrefs.prefs.getInt("SP_ENTER_APP_TIMES", 0);
                    }
                    // The user rule reads the app launch count: 1 means exactly the first launch,
                    // 101 means the first or later, 2 means exactly the second, and 201 means the
                    // second or later. Any other value asks nothing.
                    if (userRule == 1L && appEnterTimes == 1 || userRule == 101L && appEnterTimes >= 1
                            || userRule == 2L && appEnterTimes == 2 || userRule == 201L && appEnterTimes >= 2) {
                        int shareEnterTimes = !deciderPrefs.prefs.contains("SP_ENTER_SHARE_ACTIVITY_TIMES") ? 0
                                : deciderPrefs.prefs.getInt("SP_ENTER_SHARE_ACTIVITY_TIMES", 0);
                        // showTimes is a comma list such as "1,3,5"; on the third share visit the
                        // 3 matches and the user is asked.
                        String[] showTimes = rateConfig.showTimes.split(",");
                        for (String showTime : showTimes) {
                            String trimmed = showTime.trim();
                            // A non-numeric entry ends the scan, so in "1,x,3" the 3 is never
                            // reached, and an empty string asks nothing.
                            if (!Pattern.compile("[0-9]+").matcher(trimmed).matches()) {
                                break;
                            }
                            if (Integer.parseInt(trimmed) == shareEnterTimes) {
                                shouldAsk = true;
                                break;
                            }
                        }
                    }
                }

                if (shouldAsk) {
                    // The ask count is stored in its own "face_rate" file and written with commit,
                    // so the number logged and passed to the dialog is already saved.
                    int askTimes = rateDialogHolder.context.getSharedPreferences("face_rate", 0).getInt("rate_ask_times", 0) + 1;
                    SharedPreferences.Editor editor = rateDialogHolder.context.getSharedPreferences("face_rate", 0).edit();
                    editor.putInt("rate_ask_times", askTimes);
                    editor.commit();
                    EventLogger.logEvent("ask_rate_" + askTimes, "ask_show_" + askTimes);
                    // Only an exact "on" (in any letter case) picks the configurable dialog with
                    // its cancel listener; any other value opens the star dialog.
                    if (rateConfig.askSwitch.equalsIgnoreCase("on")) {
                        String style = rateConfig.style;
                        RateDialogCallback callback = new RateDialogCallback(preferences);

                        switch (style) {
                            case "live5":
                                rateDialogHolder.rateDialog = new LibRate2RateDialog(this);
                                break;
                            default:
                                rateDialogHolder.rateDialog = new LibRate2RateDialog(this);
                                break;
                        }

                        rateDialogHolder.rateDialog.showDialog(
                                new RateDialogParams(
                                        rateDialogHolder,
                                        askTimes,
                                        this,
                                        appName,
                                        "mailto:feedback@support.example",
                                        callback
                                )
                        );

                        rateDialogHolder.rateDialog.setOnCancelListener(new RateCancelListener(askTimes));
                    } else {
                        RateDialogCallback callback = new RateDialogCallback(preferences);
                        new LibRate2StarDialogLottie(this).showDialog(appName, "mailto:feedback@support.example", callback);
                    }
                    // Set in both branches, so opening any rating dialog holds back the ad below.
                    rateDialogShowing = true;
                }
            }
        }

        // A premium value that is null or not yet known counts as not FALSE, so no ad is shown.
        if (Boolean.FALSE.equals(MelneNiaApp.isPremium.getValue()) && !rateDialogShowing) {
            AdGate.showIfAllowed(this, "save");
        }

        // The save counter is kept as a string; a missing or non-numeric value counts from 0, so
        // "4" becomes "5".
        String saveCount = SharedPrefHelper.getString(this, "intad_config", "savecount");
        int saveCountInt = 0;
        try {
            saveCountInt = Integer.parseInt(saveCount);
        } catch (Exception e) {
        }
        SharedPrefHelper.putString(this, "intad_config", "savecount", (saveCountInt + 1) + "");

        // A tap on the preview toggles zoom, and the selected state records whether it is zoomed
        // in.
        binding.preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                try {
                    if (!v.isSelected()) {
                        float scaleX = DisplayUtils.getScreenWidth(ShareActivity.this) * 1.0f / binding.preview.getWidth();
                        float scaleY = DisplayUtils.getScreenHeight(ShareActivity.this) * 1.0f / binding.preview.getHeight();
                        // The smaller ratio keeps the whole preview on screen. With a 1080x2280
                        // screen and a 540x540 preview, the ratios are 2 and about 4.2, so the
                        // scale is 2 and the view moves down by 540.
                        float scale = scaleX > scaleY ? scaleY : scaleX;
                        binding.preview.setSelected(true);
                        // These calls go to the view's one animator, so scale and shift run
                        // together.
                        binding.preview.animate().scaleX(scale);
                        binding.preview.animate().scaleY(scale);
                        binding.preview.animate().translationY((scale - 1.0f) * binding.preview.getHeight());
                    } else {
                        binding.preview.setSelected(false);
                        binding.preview.animate().scaleX(1.0f);
                        binding.preview.animate().scaleY(1.0f);
                        binding.preview.animate().translationY(0.0f);
                    }
                } catch (Exception e) {
                    // no-op
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The process-wide holder lets go of the rate dialog, which holds this screen.
        RateDialogHolder.instance.rateDialog = null;
        // The base teardown runs after the dialog is released.
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_home) {
            Intent intent = new Intent(ShareActivity.this, RemoteHomeActivity.class);
            // CLEAR_TOP returns to an open home screen and closes every activity above it,
            // including this one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (v.getId() == R.id.back_share) {
            onBackPressed();
        } else if (v.getId() == R.id.share_to_facebook) {
            // Hands the URI to a fixed app package with a tag and caption; this target does not
            // check for a null image here.
            ShareIntentHelper.shareToPackage(this, "com.facebook.katana", "sharefb", "AI Avatar", imageUri);
        } else if (v.getId() == R.id.share_to_ins) {
            if (imageUri == null) {
                Toast.makeText(this, this.getResources().getString(R.string.warning_no_image), Toast.LENGTH_LONG).show();
                return;
            }
            // Only the image's bounds are read here, without loading its pixels; options stays
            // null if the stream cannot be opened.
            BitmapFactory.Options options = null;
            try {
                InputStream input = this.getContentResolver().openInputStream(imageUri);
                if (input != null) {
                    options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(input, null, options);
                    input.close();
                }
            } catch (Exception e) {
            }

            // If the size is unknown or already square, the original URI is shared unchanged.
            if (options == null || options.outWidth == options.outHeight) {
                ShareIntentHelper.shareToPackage(this, "com.instagram.android", "shareig", "AI Avatar", imageUri);
            } else {
                // The full image is reopened from the URI's path, not through the content resolver
                // used above.
                String imageUriString = imageUri.getPath();
                Bitmap bitmap = null;
                try {
                    InputStream input = ImageStreamHelper.openStream(this, imageUriString);
                    if (input != null) {
                        bitmap = BitmapFactory.decodeStream(input);
                        input.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (bitmap == null || bitmap.isRecycled()) {
                    Toast.makeText(this, this.getResources().getString(R.string.warning_no_image), Toast.LENGTH_LONG).show();
                } else {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // A decoded image can still be square, and then the bitmap is shared directly.
                    if (width == height) {
                        ShareIntentHelper.shareBitmap(this, bitmap);
                    } else {
                        String bmpAdd = null;
                        // The image is centred on a white square whose side is its longer edge. An
                        // 800x600 image goes on an 800x800 square at offset 100 from the top.
                        int max = width > height ? width : height;
                        Bitmap resultBmp = null;
                        try {
                            resultBmp = Bitmap.createBitmap(max, max, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(resultBmp);
                            canvas.drawColor(Color.WHITE);
                            if (width > height)
                                canvas.drawBitmap(bitmap, 0, (width - height) / 2, new Paint());
                            else
                                canvas.drawBitmap(bitmap, (height - width) / 2, 0, new Paint());

                            bmpAdd = BitmapSaveHelper.saveBitmap(this, "AI Avatar", resultBmp);
                        } catch (Exception e) {
                            // the padded copy is only released when drawing or saving fails
                            if (resultBmp != null) {
                                resultBmp.recycle();
                            }
                        }

                        try {
                            // Sharing happens only when the padded copy was saved to a file; the
                            // path is turned into a content URI through this app's file provider.
                            if (bmpAdd != null && !bmpAdd.equals("")) {
                                File file = new File(bmpAdd);
                                Uri fileUri = FileProvider.getUriForFile(ShareActivity.this, getPackageName() + ".fileprovider", file);
                                if (fileUri != null) {
                                    ShareIntentHelper.shareToPackage(ShareActivity.this, "com.instagram.android", "shareig", "AI Avatar", fileUri);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    // The full-size decode is freed after either share path.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        } else if (v.getId() == R.id.share_to_tiktok) {
            // no action for TikTok
        } else if (v.getId() == R.id.share_to_twitter) {
            // The caption here starts with a hash mark, unlike the other targets.
            ShareIntentHelper.shareToPackage(this, "com.twitter.android", "shareTwitter", "#AI Avatar", imageUri);
        }
    }

}
