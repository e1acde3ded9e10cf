/*
 * Hosts the crop editor screen: it inflates the layout, finds the crop image view, overlay,
 * rotation ruler and aspect-ratio radio buttons, and registers itself as their click and check
 * listener. setCropBitmap must run after construction to load the bitmap, configure the overlay
 * and output path, and install the ruler listener that rotates the image. Radio changes set the
 * target aspect ratio, swap icon highlighting and reset rotation. Confirming runs a BitmapCropTask
 * on a shared thread pool and reports back through CutViewListener, while imageWidth and
 * imageHeight feed the crop-size label shown on scale and rotate.
 */
package com.box.adjust.crop;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.CropCallback;
import com.box.adjust.crop.view.LibCrop_GestureCropImageView;
import com.box.adjust.crop.view.LibCrop_MyHorizontalScrollView;
import com.box.adjust.crop.view.LibCrop_OverlayView;
import com.box.adjust.crop.view.LibCrop_RuleView;
import com.box.adjust.crop.view.LibCrop_TransformImageView;
import com.box.adjust.crop.view.LibCrop_UCropView;
import com.zenrilix.melnenia.ai.generator.anime.R;
import dialog.DialogCancelListener;
import model.CropParameters;
import model.ImageState;
import task.BitmapCropTask;
import threads.ThreadPoolHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Acts both as the click listener for the cancel and confirm icons and as the check listener for
 * the mode radio group, so both kinds of event arrive in this class.
 */
public class LibCrop_CutEditView extends FrameLayout implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    public LibCrop_UCropView cropView;
    public LibCrop_GestureCropImageView cropImageView;
    public LibCrop_OverlayView overlayView;
    public ImageView cancelView;
    public ImageView okView;
    public LibCrop_RuleView ruleView;
    public LibCrop_MyHorizontalScrollView scrollView;
    public TextView cropSizeText;

    /**
     * Receives cancel and confirm; when it is null, cancel does nothing and confirm still runs the
     * crop task without notifying anyone.
     */
    public CutViewListener cutListener;
    /**
     * Pixel size of the loaded bitmap, set by setCropBitmap; the size label divides these by the
     * current scale, so it reads 0x0 until a bitmap is loaded.
     */
    public int imageWidth = 0;
    public int imageHeight = 0;

    public RadioButton oriRadio;
    public RadioButton freeRadio;
    public RadioButton goldRadio;
    public RadioButton oneOneRadio;
    public RadioButton fourThreeRadio;
    public RadioButton threeFourRadio;
    public RadioButton sixteenNineRadio;
    public RadioButton nineSixteenRadio;

    /**
     * Kept for building the back-confirmation dialog and for resolving the external files
     * directory in setCropBitmap.
     */
    public Context context;

    /**
     * Every constructor funnels into initView, so the view is wired the same way whether it is
     * created from code or inflated from XML.
     */
    public LibCrop_CutEditView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LibCrop_CutEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LibCrop_CutEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Field initialisers run after super() and before the rest of the constructor body, so this is
     * already non-null when initView registers it with the crop image view.
     */
    public TransformListener transformListener = new TransformListener();

    /**
     * Receives scale and rotation updates from the crop image view once initView has registered
     * it.
     */
    public class TransformListener implements LibCrop_TransformImageView.TransformImageListener {

        // the enclosing view, reached by the listeners built on top of this one
        public final LibCrop_CutEditView cutView = LibCrop_CutEditView.this;

        /**
         * Shows the size of the visible source region, for example 1080x1920 at scale 1.5 reads
         * 720x1280. The label fades from alpha 1 to 0 over two seconds; each call starts a new
         * fade from full opacity while the view itself stays VISIBLE.
         */
        @Override
        public final void onScale(float currentScale) {
            Log.i("CutEditView", "onScale: " + currentScale);
            cropSizeText.setVisibility(VISIBLE);
            cropSizeText.setText((int) (imageWidth / currentScale) + "x" + (int) (imageHeight / currentScale));
            ObjectAnimator.ofFloat(cropSizeText, "alpha", 1f, 0f).setDuration(2000).start();
        }

        /**
         * Rotation is only logged here; the size label for rotation is refreshed by the ruler
         * listener instead.
         */
        @Override
        public final void onRotate(float currentAngle) {
            Log.i("CutEditView", "onRotate: " + currentAngle);
        }
    }

    /**
     * Resource id of the highlighted mode button, 0 until initView selects free mode.
     * onCheckedChanged compares it with the new id to skip re-highlighting and to know which
     * button to restore.
     */
    public int currentMode = 0;

    /**
     * Restores the previously highlighted button to its normal look: white text and a freshly
     * decoded, untinted icon shrunk to 1/1.3 of its minimum size, the same factor initView uses,
     * so switching modes keeps icon sizes equal. An id of -1, which RadioGroup reports when
     * nothing is checked, or any id outside the chain, changes nothing.
     */
    private void setLastViewCommon(int checkId) {
        if (checkId == -1) {
            return;
        }
        if (checkId == R.id.rb_cut_ori) {
            oriRadio.setTextColor(getResources().getColor(android.R.color.white));
            // A new bitmap is decoded rather than reusing one, because tint recycled the bitmap it
            // was given when the highlighted icon was built.
            Drawable tDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.libcrop_ori_selector));
            // For example, an icon with a 78 px minimum width gets bounds 60 px wide (78 / 1.3),
            // with the fraction truncated by the int cast.
            tDrawable.setBounds(new Rect(0, 0, (int) (tDrawable.getMinimumWidth() / 1.3f), (int) (tDrawable.getMinimumHeight() / 1.3f)));
            oriRadio.setCompoundDrawables(null, tDrawable, null, null);
        } else if (checkId == R.id.rb_cut_free) {
            freeRadio.setTextColor(getResources().getColor(android.R.color.white));
            Drawable tDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.libcrop_free_selector));
            tDrawable.setBounds(new Rect(0, 0, (int) (tDrawable.getMinimumWidth() / 1.3f), (int) (tDrawable.getMinimumHeight() / 1.3f)));
            freeRadio.setCompoundDrawables(null, tDrawable, null, null);
        } else if (checkId == R.id.rb_cut_gold) {
            goldRadio.setTextColor(getResources().getColor(android.R.color.white));
            Drawable tDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.libcrop_ori_gold));
            tDrawable.setBounds(new Rect(0, 0, (int) (tDrawable.getMinimumWidth() / 1.3f), (int) (tDrawable.getMinimumHeight() / 1.3f)));
            goldRadio.setCompoundDrawables(null, tDrawable, null, null);
        } else if (checkId == R.id.rb_cut_oneone) {
            oneOneRadio.setTextColor(getResources().getColor(android.R.color.white));
            Drawable tDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.libcrop_oneone_selector));
            tDrawable.setBounds(new Rect(0, 0, (int) (tDrawable.getMinimumWidth() / 1.3f), (int) (tDrawable.getMinimumHeight() / 1.3f)));
            oneOneRadio.setCompoundDrawables(null, tDrawable, null, null);
        } else if (checkId == R.id.rb_cut_fourthree) {
            fourThreeRadio.setTextColor(getResources().getColor(android.R.color.white));
            Drawable tDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.libcrop_fourthree_selector));
            tDrawable.setBounds(new Rect(0, 0, (int) (tDrawable.getMinimumWidth() / 1.3f), (int) (tDrawable.getMinimumHeight() / 1.3f)));
            fourThreeRadio.setCompoundDrawables(null, tDrawable, null, null);
        } else if (checkId == R.id.rb_cut_threefour) {
            threeFourRadio.setTextColor(getResources().getColor(android.R.color.white));
            Drawable tDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.libcrop_threefour_selector));
            tDrawable.setBounds(new Rect(0, 0, (int) (tDrawable.getMinimumWidth() / 1.3f), (int) (tDrawable.getMinimumHeight() / 1.3f)));
            threeFourRadio.setCompoundDrawables(null, tDrawable, null, null);
        } else if (checkId == R.id.rb_cut_sixteennine) {
            sixteenNineRadio.setTextColor(getResources().getColor(android.R.color.white));
            Drawable tDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.libcrop_sixteennine_selector));
            tDrawable.setBounds(new Rect(0, 0, (int) (tDrawable.getMinimumWidth() / 1.3f), (int) (tDrawable.getMinimumHeight() / 1.3f)));
            sixteenNineRadio.setCompoundDrawables(null, tDrawable, null, null);
        } else if (checkId == R.id.rb_cut_ninesixteen) {
            nineSixteenRadio.setTextColor(getResources().getColor(android.R.color.white));
            Drawable tDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.libcrop_ninesixteen_selector));
            tDrawable.setBounds(new Rect(0, 0, (int) (tDrawable.getMinimumWidth() / 1.3f), (int) (tDrawable.getMinimumHeight() / 1.3f)));
            nineSixteenRadio.setCompoundDrawables(null, tDrawable, null, null);
        }
    }

    /**
     * Produces a single-colour silhouette: the source is drawn onto a new ARGB_8888 bitmap of
     * equal size, then drawColor with SRC_IN keeps each pixel's alpha but replaces its colour with
     * new_home_bg_color. The input is recycled, so callers must not use it afterwards; null or
     * recycled input returns null.
     */
    public final Bitmap tint(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || bitmap.isRecycled()) {
            return null;
        }
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(outputBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawColor(getResources().getColor(R.color.new_home_bg_color), PorterDuff.Mode.SRC_IN);
        bitmap.recycle();

        return outputBitmap;
    }

    /**
     * Runs once from each constructor. Inflation must come first because every lookup below
     * searches the inflated layout, and the image and overlay views are taken from the UCrop view
     * instead of being looked up by id.
     */
    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.lib_crop_activity_cut_edit, this, true);
        cropView = findViewById(R.id.ucv_content);
        cancelView = findViewById(R.id.iv_cancel);
        okView = findViewById(R.id.iv_ok);
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
        ruleView = findViewById(R.id.rv_rotate_angle);
        scrollView = findViewById(R.id.hor_scrollview);
        cropSizeText = findViewById(R.id.tv_crop_wh);
        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();
        cropImageView.setTransformImageListener(transformListener);

        RadioGroup modeGroup = findViewById(R.id.rg_cut_mode);
        oriRadio = findViewById(R.id.rb_cut_ori);
        freeRadio = findViewById(R.id.rb_cut_free);
        goldRadio = findViewById(R.id.rb_cut_gold);
        oneOneRadio = findViewById(R.id.rb_cut_oneone);
        fourThreeRadio = findViewById(R.id.rb_cut_fourthree);
        threeFourRadio = findViewById(R.id.rb_cut_threefour);
        sixteenNineRadio = findViewById(R.id.rb_cut_sixteennine);
        nineSixteenRadio = findViewById(R.id.rb_cut_ninesixteen);
        List<RadioButton> radioButtons = new ArrayList<>();
        radioButtons.add(oriRadio);
        radioButtons.add(freeRadio);
        radioButtons.add(goldRadio);
        radioButtons.add(oneOneRadio);
        radioButtons.add(fourThreeRadio);
        radioButtons.add(threeFourRadio);
        radioButtons.add(sixteenNineRadio);
        radioButtons.add(nineSixteenRadio);
        // getCompoundDrawables returns left, top, right, bottom, so index 1 is the top icon; each
        // is shrunk to 1/1.3 of its minimum size and reattached as the only drawable. Every button
        // must define a top drawable in the layout for this indexing to work.
        for (RadioButton rb : radioButtons) {
            Drawable[] drawables = rb.getCompoundDrawables();
            Rect rect = new Rect(0, 0, (int) (drawables[1].getMinimumWidth() / 1.3f), (int) (drawables[1].getMinimumHeight() / 1.3f));
            drawables[1].setBounds(rect);
            rb.setCompoundDrawables(null, drawables[1], null, null);
        }
        radioButtons.clear();

        modeGroup.setOnCheckedChangeListener(this);

        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ruleView.setHorizontalScrollView(scrollView);
        // Starts in free mode: ratio 0, currentMode set to the free button, and its text and
        // tinted icon given the same highlight that onCheckedChanged applies.
        cropImageView.setTargetAspectRatio(0);
        currentMode = R.id.rb_cut_free;
        freeRadio.setTextColor(getResources().getColor(R.color.new_home_bg_color));
        Drawable tDrawable = new BitmapDrawable(getResources(), tint(BitmapFactory.decodeResource(getResources(), R.drawable.libcrop_free_selector)));
        tDrawable.setBounds(new Rect(0, 0, (int) (tDrawable.getMinimumWidth() / 1.3f), (int) (tDrawable.getMinimumHeight() / 1.3f)));
        freeRadio.setCompoundDrawables(null, tDrawable, null, null);

    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkId) {
        // Puts the ruler back at 9, which the ruler listener maps to 0 degrees, matching the
        // rotation reset at the end of this method.
        ruleView.setDefaultScaleValue(9f);
        if (checkId == R.id.rb_cut_ori) {
            // Original and free both pass ratio 0; they differ only in the freestyle flag set
            // after the chain.
            cropImageView.setTargetAspectRatio(0);
            if (currentMode == R.id.rb_cut_ori) {
                return;
            }
            setLastViewCommon(currentMode);
            currentMode = R.id.rb_cut_ori;
            oriRadio.setTextColor(getResources().getColor(R.color.new_home_bg_color));
            Drawable tDrawable = new BitmapDrawable(getResources(), tint(BitmapFactory.decodeResource(getResources(), R.drawable.libcrop_ori_selector)));
            tDrawable.setBounds(new Rect(0, 0, (int) (tDrawable.getMinimumWidth() / 1.3f), (int) (tDrawable.getMinimumHeight() / 1.3f)));
            oriRadio.setCompoundDrawables(null, tDrawable, null, null);
        } else if (checkId == R.id.rb_cut_free) {
            cropImageView.setTargetAspectRatio(0);
            if (currentMode == R.id.rb_cut_free) {
                return;
            }
            setLastViewCommon(currentMode);
            currentMode = R.id.rb_cut_free;
            freeRadio.setTextColor(getResources().getColor(R.color.new_home_bg_color));
            Drawable tDrawable = new BitmapDrawable(getResources(), tint(BitmapFactory.decodeResource(getResources(), R.drawable.libcrop_free_selector)));
            tDrawable.setBounds(new Rect(0, 0, (int) (tDrawable.getMinimumWidth() / 1.3f), (int) (tDrawable.getMinimumHeight() / 1.3f)));
            freeRadio.setCompoundDrawables(null, tDrawable, null, null);
        } else if (checkId == R.id.rb_cut_gold) {
            cropImageView.setTargetAspectRatio(0.618f);
            if (currentMode == R.id.rb_cut_gold) {
                return;
            }
            setLastViewCommon(currentMode);
            currentMode = R.id.rb_cut_gold;
            goldRadio.setTextColor(getResources().getColor(R.color.new_home_bg_color));
            Drawable tDrawable = new BitmapDrawable(getResources(), tint(BitmapFactory.decodeResource(getResources(), R.drawable.libcrop_ori_gold)));
            tDrawable.setBounds(new Rect(0, 0, (int) (tDrawable.getMinimumWidth() / 1.3f), (int) (tDrawable.getMinimumHeight() / 1.3f)));
            goldRadio.setCompoundDrawables(null, tDrawable, null, null);
        } else if (checkId == R.id.rb_cut_oneone) {
            cropImageView.setTargetAspectRatio(1f);
            if (currentMode == R.id.rb_cut_oneone) {
                return;
            }
            setLastViewCommon(currentMode);
            currentMode = R.id.rb_cut_oneone;
            oneOneRadio.setTextColor(getResources().getColor(R.color.new_home_bg_color));
            Drawable tDrawable = new BitmapDrawable(getResources(), tint(BitmapFactory.decodeResource(getResources(), R.drawable.libcrop_oneone_selector)));
            tDrawable.setBounds(new Rect(0, 0, (int) (tDrawable.getMinimumWidth() / 1.3f), (int) (tDrawable.getMinimumHeight() / 1.3f)));
            oneOneRadio.setCompoundDrawables(null, tDrawable, null, null);
        } else if (checkId == R.id.rb_cut_fourthree) {
            cropImageView.setTargetAspectRatio((float) (4. / 3.));
            if (currentMode == R.id.rb_cut_fourthree) {
                return;
            }
            setLastViewCommon(currentMode);
            currentMode = R.id.rb_cut_fourthree;
            fourThreeRadio.setTextColor(getResources().getColor(R.color.new_home_bg_color));
            Drawable tDrawable = new BitmapDrawable(getResources(), tint(BitmapFactory.decodeResource(getResources(), R.drawable.libcrop_fourthree_selector)));
            tDrawable.setBounds(new Rect(0, 0, (int) (tDrawable.getMinimumWidth() / 1.3f), (int) (tDrawable.getMinimumHeight() / 1.3f)));
            fourThreeRadio.setCompoundDrawables(null, tDrawable, null, null);
        } else if (checkId == R.id.rb_cut_threefour) {
            cropImageView.setTargetAspectRatio((float) (3. / 4.));
            if (currentMode == R.id.rb_cut_threefour) {
                return;
            }
            setLastViewCommon(currentMode);
            currentMode = R.id.rb_cut_threefour;
            threeFourRadio.setTextColor(getResources().getColor(R.color.new_home_bg_color));
            Drawable tDrawable = new BitmapDrawable(getResources(), tint(BitmapFactory.decodeResource(getResources(), R.drawable.libcrop_threefour_selector)));
            tDrawable.setBounds(new Rect(0, 0, (int) (tDrawable.getMinimumWidth() / 1.3f), (int) (tDrawable.getMinimumHeight() / 1.3f)));
            threeFourRadio.setCompoundDrawables(null, tDrawable, null, null);
        } else if (checkId == R.id.rb_cut_sixteennine) {
            cropImageView.setTargetAspectRatio((float) (16. / 9.));
            if (currentMode == R.id.rb_cut_sixteennine) {
                return;
            }
            setLastViewCommon(currentMode);
            currentMode = R.id.rb_cut_sixteennine;
            sixteenNineRadio.setTextColor(getResources().getColor(R.color.new_home_bg_color));
            Drawable tDrawable = new BitmapDrawable(getResources(), tint(BitmapFactory.decodeResource(getResources(), R.drawable.libcrop_sixteennine_selector)));
            tDrawable.setBounds(new Rect(0, 0, (int) (tDrawable.getMinimumWidth() / 1.3f), (int) (tDrawable.getMinimumHeight() / 1.3f)));
            sixteenNineRadio.setCompoundDrawables(null, tDrawable, null, null);
        } else if (checkId == R.id.rb_cut_ninesixteen) {
            cropImageView.setTargetAspectRatio((float) (9. / 16.));
            if (currentMode == R.id.rb_cut_ninesixteen) {
                return;
            }
            setLastViewCommon(currentMode);
            currentMode = R.id.rb_cut_ninesixteen;
            nineSixteenRadio.setTextColor(getResources().getColor(R.color.new_home_bg_color));
            Drawable tDrawable = new BitmapDrawable(getResources(), tint(BitmapFactory.decodeResource(getResources(), R.drawable.libcrop_ninesixteen_selector)));
            tDrawable.setBounds(new Rect(0, 0, (int) (tDrawable.getMinimumWidth() / 1.3f), (int) (tDrawable.getMinimumHeight() / 1.3f)));
            nineSixteenRadio.setCompoundDrawables(null, tDrawable, null, null);
        }
        // Only free mode allows freestyle resizing of the crop frame; every other mode, original
        // included, turns it off.
        overlayView.setFreestyleCropEnabled(checkId == R.id.rb_cut_free);
        float angle = cropImageView.getCurrentAngle();
        // Rotating by the negative of the current angle brings the image back to 0 degrees, for
        // example by -12.5 when it stood at 12.5, before the image is re-fitted to the crop
        // bounds.
        cropImageView.postRotate(-angle);
        cropImageView.setImageToWrapCropBounds(true);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_cancel) {
            if (cutListener != null) {
                cutListener.onCancel();
            }

        } else if (id == R.id.iv_ok) {
            LibCrop_GestureCropImageView imageView = cropImageView;
            Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
            CropCallback cropCallback = new CropCallback() {
                @Override
                public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                    if (cutListener != null) {
                        cutListener.onConfirm();
                    }
                }

                @Override
                public void onCropFailure(@NonNull Throwable t) {

                }
            };
            // Stopping animations and settling the image inside the crop bounds before reading its
            // state keeps the snapshot from catching a position halfway through an animation.
            imageView.cancelAllAnimations();
            imageView.setImageToWrapCropBounds(false);
            ImageState imageState = new ImageState(imageView.cropRect, LibCrop_TransformImageView.trapToRect(imageView.currentImageCorners),
                    imageView.getCurrentScale(), imageView.getCurrentAngle());
            // Carries the 720 by 1280 limits, the input and output paths and the EXIF info held by
            // the image view, most of which setCropBitmap prepares, so it must have run before
            // confirm.
            CropParameters cropParameters = new CropParameters(imageView.maxResultImageSizeX, imageView.maxResultImageSizeY,
                    format, imageView.getImageInputPath(), imageView.getImageOutputPath(), imageView.getExifInfo());
            AsyncTask<Void, Void, Throwable> task = new BitmapCropTask(imageView.getContext(), imageView.getViewBitmap(),
                    imageState, cropParameters, cropCallback);
            // the shared thread pool is created lazily on first use
            if (ThreadPoolHolder.executorService == null) {
                synchronized (ThreadPoolHolder.class) {
                    if (ThreadPoolHolder.executorService == null) {
                        ThreadPoolHolder.executorService = Executors.newCachedThreadPool();
                    }
                }
            }
            // Runs on the shared cached pool instead of AsyncTask's default serial executor, so
            // this crop does not queue behind other AsyncTasks.
            task.executeOnExecutor(ThreadPoolHolder.executorService, new Void[0]);

        }
    }

    /**
     * Built on the first Back press and reused for later ones.
     */
    public AlertDialog backDialog;

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows a confirmation dialog whose positive button is a BackConfirmListener bound to
        // this view; the method returns false for every key, Back included, so the event is
        // reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(getResources().getString(R.string.libcrop_square_back_message));
                builder.setPositiveButton(R.string.libcrop_dialog_ok, new BackConfirmListener(this)).setNegativeButton(R.string.libcrop_dialog_cancel, new DialogCancelListener());
                backDialog = builder.create();
            }
            backDialog.show();
        }
        return false;
    }

    /**
     * Must be called after construction and before confirm: it configures gestures and overlay,
     * picks the output file, loads the bitmap and records its size. All of this sits in one try,
     * so a failure partway leaves later settings unapplied and imageWidth and imageHeight
     * unchanged, and the exception is only printed.
     */
    public void setCropBitmap(Bitmap cropBitmap) {
        try {
            cropImageView.setMaxBitmapSize(0);
            cropImageView.setMaxScaleMultiplier(10);
            cropImageView.setImageToWrapCropBoundsAnimDuration(500);

            overlayView.setFreestyleCropEnabled(true);
            overlayView.setDimmedColor(getResources().getColor(R.color.color_default_dimmed));
            overlayView.setCircleDimmedLayer(false);
            overlayView.setShowCropFrame(true);
            overlayView.setCropFrameColor(getResources().getColor(R.color.color_default_crop_frame));
            overlayView.setCropFrameStrokeWidth(getResources().getDimensionPixelSize(R.dimen.default_crop_frame_stoke_width));
            overlayView.setShowCropGrid(true);
            overlayView.setCropGridRowCount(2);
            overlayView.setCropGridColumnCount(2);
            overlayView.setCropGridColor(getResources().getColor(R.color.color_default_crop_grid));
            overlayView.setCropGridStrokeWidth(getResources().getDimensionPixelSize(R.dimen.default_crop_grid_stoke_width));

            cropImageView.setTargetAspectRatio(0);
            cropImageView.setScaleEnabled(true);
            // Gesture rotation is off, so rotation comes only from the ruler listener installed
            // below, while scaling stays on.
            cropImageView.setRotateEnabled(false);
            cropImageView.setMaxResultImageSizeX(720);
            cropImageView.setMaxResultImageSizeY(1280);
            // The output file goes into a tmp folder under the app's external files directory,
            // named Crop_ plus the current time in milliseconds with a .jpg suffix, so each call
            // picks a new name.
            String tmpDir = context.getExternalFilesDir(null).getAbsolutePath();
            // Adds a separator only when one is missing, so the path never gets two in a row
            // before tmp.
            if (!tmpDir.endsWith(File.separator)) {
                tmpDir += File.separator;
            }
            tmpDir += "tmp";
            File f = new File(tmpDir);
            if (!f.exists()) {
                f.mkdirs();
            }
            String saveTO = tmpDir + File.separator + "Crop_" + System.currentTimeMillis() + ".jpg";
            cropImageView.setCropBitmap(cropBitmap, saveTO);
            ruleView.setDefaultScaleValue(9f);
            imageWidth = cropBitmap.getWidth();
            imageHeight = cropBitmap.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Installed outside the try, so the ruler drives rotation even when the setup above threw.
        ruleView.valueChangeListener = new LibCrop_RuleView.OnValueChangeListener() {
            @Override
            public final void onValueChange(float angle) {
                cropImageView.cancelAllAnimations();
                // ruler value 9 is the centre; 0..18 maps to -45..45 degrees
                float newAngle;
                // Both branches compute (angle - 9) * 5: ruler 13.5 gives 4.5 / 9 * 45 = 22.5
                // degrees, and ruler 4.5 gives (9 - 4.5) / 9 * -45 = -22.5.
                float value = angle - 9;
                if (value >= 0) {
                    newAngle = value / 9 * 45;
                } else {
                    newAngle = (9 - angle) / 9 * -45;
                }

                float oldAngle = cropImageView.getCurrentAngle();
                // postRotate is relative, so only the difference is applied: going from 10 to 22.5
                // degrees rotates by 12.5, leaving the image at the absolute angle the ruler
                // shows.
                float angel = newAngle - oldAngle;

                cropImageView.postRotate(angel);

                // The label uses the scale after rotation, for example a 2000x1500 image at scale
                // 2 reads 1000x750.
                float scale = cropImageView.getCurrentScale();
                cropSizeText.setVisibility(VISIBLE);
                cropSizeText.setText((int) (imageWidth / scale) + "x" + (int) (imageHeight / scale));
                ObjectAnimator.ofFloat(cropSizeText, "alpha", 1f, 0f).setDuration(2000).start();

                // Re-fits the image to the crop bounds after every ruler step, as the mode change
                // does after its rotation reset.
                cropImageView.setImageToWrapCropBounds(true);
            }
        };
    }

    /**
     * Implemented by the host screen: onCancel fires from the cancel icon, onConfirm only after
     * BitmapCropTask reports a successful crop.
     */
    public interface CutViewListener {
        void onCancel();

        void onConfirm();
    }

    /**
     * Replaces any previous listener; passing null silences both callbacks.
     */
    public void setOnCutViewListener(CutViewListener listener) {
        this.cutListener = listener;
    }
}
