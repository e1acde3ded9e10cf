/*
 * Shows a star-rating dialog in which a StarAnimView selection of 0 to 5 updates the button, emoji
 * and texts, and the rate button then routes the user. Zero stars does nothing, five stars opens
 * the Play Store page, and one to four stars opens an email chooser with device details; both
 * non-zero paths notify the StarRateListener, dismiss the dialog and log an event. showDialog must
 * run with an Activity context, and it increments a counter stored in preferences that is added to
 * every logged event name. mCurSelectedNum and mShowTimes are shared between the selection, submit
 * and cancel handlers.
 */
package com.miribex.face.rate.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import ratehelper.EmailFeedback;

import com.miribex.face.rate.view.StarAnimView;
import com.zenrilix.melnenia.ai.generator.anime.R;

import eventlog.EventLogger;

public class LibRate2StarDialogLottie extends AlertDialog {

    /**
     * Cast to Activity in showDialog, so it must be an Activity before showDialog is called.
     */
    private Context mContext;

    private ImageView mEmojiImg;
    private TextView mTitleTxt, mDetailTxt;
    private StarRateListener mOnRateListener;

    private Button mRateBtn;

    /**
     * Starts at 0 and changes only through StarSelectListener, so submitting before any selection
     * is ignored.
     */
    private int mCurSelectedNum;

    /**
     * Created in showDialog and read only by RateSubmitListener when 1 to 4 stars are chosen.
     */
    private EmailFeedback mLibRate2EmailFeedback;

    /**
     * Still 0 until showDialog has read and incremented the stored counter, which happens after
     * show().
     */
    private int mShowTimes;
    public LibRate2StarDialogLottie(Context context) {
        super(context, R.style.DialogTheme);
        mContext = context;
    }

    /**
     * init later calls setOnCancelListener, which replaces the cancelListener passed here, and
     * setCanceledOnTouchOutside(true) makes the dialog cancelable even if cancelable is false.
     */
    public LibRate2StarDialogLottie(Context context, boolean cancelable,
                                    OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Builds a market URI from the running package's name; when no app handles it, a short toast
     * is shown instead of throwing.
     */
    private void goToGooglePlay(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + context.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(context, "No Play Store installed on device", Toast.LENGTH_SHORT).show();
        }
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.lib2_face_rate_dialog_star_lottie, null);
        mEmojiImg = view.findViewById(R.id.icon_emoji);
        mTitleTxt = view.findViewById(R.id.txt_title_info);
        mDetailTxt = view.findViewById(R.id.txt_detail_info);
        StarAnimView starAnimView = view.findViewById(R.id.star_Anim);
        mRateBtn = view.findViewById(R.id.btn_rate);
        starAnimView.setOnStarSelectedListener(new StarSelectListener());
        mRateBtn.setOnClickListener(new RateSubmitListener());
        setContentView(view);
        setCanceledOnTouchOutside(true);

        // Dialog width: screen width minus 50dp, centered
        try {
            Window dialogWindow = LibRate2StarDialogLottie.this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            final float screenDensity = mContext.getResources().getDisplayMetrics().density;
            // Example: density 3.0 and 1080 px width give 50 * 3.0 + 0.5 = 150.5, cast to 150, so
            // the dialog is 930 px wide.
            lp.width = mContext.getResources().getDisplayMetrics().widthPixels
                    - (int) (50 * screenDensity + 0.5f);
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: cancelled on the third show with 2 stars chosen, this logs "rate_pop_3" with
        // "2_cancel_3"; dismiss() from the rate button does not trigger this listener.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventLogger.logEvent("rate_pop_" + mShowTimes, mCurSelectedNum + "_cancel_"
                        + mShowTimes);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * show() runs first and runs onCreate and init on the first call; the counter is then read,
     * incremented and written back. On first use the default 0 becomes 1, and commit writes it
     * synchronously before the show event is logged.
     */
    public void showDialog(String appName, String email, StarRateListener onRateListener) {
        mOnRateListener = onRateListener;
        mLibRate2EmailFeedback = new EmailFeedback((Activity) mContext);
        mLibRate2EmailFeedback.appName = appName;
        mLibRate2EmailFeedback.email = email;
        show();

        int sharedPref = mContext.getSharedPreferences("face_rate",
                Context.MODE_PRIVATE).getInt("rate_star_times", 0);
        sharedPref++;
        mShowTimes = sharedPref;
        SharedPreferences.Editor editor = mContext.getSharedPreferences("face_rate", Context.MODE_PRIVATE)
                .edit();
        editor.putInt("rate_star_times", sharedPref);
        editor.commit();
        EventLogger.logEvent("rate_pop_" + mShowTimes,"ask_show_" + mShowTimes);
    }

    public final class RateSubmitListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            // The dialog stays open and nothing is logged, so the user must pick a star before
            // submitting.
            if (mCurSelectedNum == 0)
                return;

            // Notified before the redirect for every non-zero rating, whether it leads to the Play
            // Store or to email.
            if (mOnRateListener != null)
                mOnRateListener.onRate();

            // redirect
            if (mCurSelectedNum == 5) {
                goToGooglePlay(mContext);
            } else {
                // feedback
                EmailFeedback feedback = mLibRate2EmailFeedback;
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // feedback.email is used as the data URI exactly as given; no scheme is added.
                intent.setData(Uri.parse(feedback.email));
                intent.putExtra(Intent.EXTRA_SUBJECT, "for " + feedback.appName);
                Context context = feedback.activity;
                PackageManager packageManager = context.getPackageManager();
                String versionName;
                try {
                    versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    // A null versionName is concatenated below as the text "null".
                    versionName = null;
                }
                intent.putExtra(Intent.EXTRA_TEXT, "App Name: " + feedback.appName + " android\nApp Version:"
                        + versionName + "\nSystem Version:" + Build.VERSION.RELEASE
                        + "\nPhone:" + Build.MODEL + "\n\nYour Question:\n");
                try {
                    // If no app can take the chooser, a toast is shown only when feedback.activity
                    // is non-null; the dialog still dismisses.
                    feedback.activity.startActivity(Intent.createChooser(intent, "share with"));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Activity activity = feedback.activity;
                    if (activity != null) {
                        Toast.makeText(activity, "plz install any Email app!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Both redirect paths reach this point; example: 4 stars on the first show logs
            // "rate_pop_1" with "4_rate_1".
            LibRate2StarDialogLottie.this.dismiss();
            EventLogger.logEvent("rate_pop_" + mShowTimes, mCurSelectedNum + "_rate_" + mShowTimes);
        }
    }

    /**
     * Receives the star index from StarAnimView; the index is stored before the UI is updated, so
     * a later submit acts on the latest choice.
     */
    public final class StarSelectListener implements StarAnimView.StarSelectedListener {

        @Override
        public final void onStarSelected(int index) {
            mCurSelectedNum = index;

            // At zero stars the button is dimmed to 0.3 but stays clickable; RateSubmitListener
            // ignores that click.
            if (mCurSelectedNum == 0) {
                mRateBtn.setText(R.string.lib2_face_rate_rate_star_btn_txt);
                mRateBtn.setAlpha(0.3f);
            } else if (mCurSelectedNum == 5) {
                mRateBtn.setText(R.string.lib2_face_rate_rate_star5_btn_txt);
                mRateBtn.setAlpha(1);
            } else {
                mRateBtn.setText(R.string.lib2_face_rate_rate_star_btn_txt);
                mRateBtn.setAlpha(1);
            }

            final ImageView emoji = mEmojiImg;
            final TextView title = mTitleTxt, detail = mDetailTxt;
            // Zero hides the emoji and title; 1 to 3 share the same title and detail texts with
            // different emoji; 4 and 5 have their own. Any other index changes only the button
            // state.
            switch (index) {
                case 0:
                    emoji.setVisibility(View.GONE);
                    title.setVisibility(View.GONE);
                    detail.setText(R.string.lib2_face_rate_rate_star0_info);
                    break;

                case 1:
                    emoji.setImageResource(R.drawable.lib2_face_rate_emoji_1star);
                    title.setText(R.string.lib2_face_rate_rate_star1_2_3_title);
                    detail.setText(R.string.lib2_face_rate_rate_star1_2_3_info);
                    emoji.setVisibility(View.VISIBLE);
                    title.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    emoji.setImageResource(R.drawable.lib2_face_rate_emoji_2star);
                    title.setText(R.string.lib2_face_rate_rate_star1_2_3_title);
                    detail.setText(R.string.lib2_face_rate_rate_star1_2_3_info);
                    emoji.setVisibility(View.VISIBLE);
                    title.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    emoji.setImageResource(R.drawable.lib2_face_rate_emoji_3star);
                    title.setText(R.string.lib2_face_rate_rate_star1_2_3_title);
                    detail.setText(R.string.lib2_face_rate_rate_star1_2_3_info);
                    emoji.setVisibility(View.VISIBLE);
                    title.setVisibility(View.VISIBLE);
                    break;

                case 4:
                    emoji.setImageResource(R.drawable.lib2_face_rate_emoji_4star);
                    title.setText(R.string.lib2_face_rate_rate_star4_title);
                    detail.setText(R.string.lib2_face_rate_rate_star4_info);
                    emoji.setVisibility(View.VISIBLE);
                    title.setVisibility(View.VISIBLE);
                    break;

                case 5:
                    emoji.setImageResource(R.drawable.lib2_face_rate_emoji_5star);
                    title.setText(R.string.lib2_face_rate_rate_star5_title);
                    detail.setText(R.string.lib2_face_rate_rate_star5_info);
                    emoji.setVisibility(View.VISIBLE);
                    title.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * onRate fires only after a non-zero rating is submitted, before the dialog is dismissed.
     */
    public interface StarRateListener {
        void onRate();
    }
}
