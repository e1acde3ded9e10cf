/*
 * Shows a two-button rate prompt whose clicks dismiss the dialog stored in the listener's holder
 * and log the choice; a positive answer also opens LibRate2StarDialogLottie. The view is built in
 * init from onCreate, which Android runs on the first show(), so showDialog stores the listener
 * before calling show(). Each click treats the listener as a RateDialogParams and reads its
 * holder, source, activity, app name, email and rate listener.
 */
package com.miribex.face.rate.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import ratedialog.RateDialogParams;

import com.zenrilix.melnenia.ai.generator.anime.R;

import eventlog.EventLogger;

public class LibRate2RateDialog extends AlertDialog implements View.OnClickListener {

	/**
	 * Used to inflate the layout and read display metrics; the positive click opens the star
	 * dialog on params.activity, not on this context.
	 */
	private Context mContext;
	/**
	 * Stays null until showDialog runs; a click before that does nothing but return.
	 */
	private RateDialogListener mOnBtnClickListener;

	private Button mNegativeBtn, mPositiveBtn;

	public LibRate2RateDialog(Context context) {
		super(context, R.style.DialogTheme);
		mContext = context;
	}

	private void init() {

		View view = View.inflate(mContext, R.layout.lib2_face_rate_dialog_rate, null);
		mNegativeBtn = view.findViewById(R.id.btn_negative);
		mPositiveBtn = view.findViewById(R.id.btn_positive);

		mNegativeBtn.setOnClickListener(this);
		mPositiveBtn.setOnClickListener(this);

		setContentView(view);

		// Cancelling by touching outside skips onClick, so no ask_rate event is logged for that
		// path.
		setCanceledOnTouchOutside(true);

		// Dialog width: screen width minus 100dp, centered
		try {
			Window dialogWindow = LibRate2RateDialog.this.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			final float screenDensity = mContext.getResources().getDisplayMetrics().density;
			// Example: density 2.0 and 1080 px width give 100 * 2.0 + 0.5 = 200.5, cast to 200, so
			// the dialog is 880 px wide.
			lp.width = mContext.getResources().getDisplayMetrics().widthPixels- (int) (100 * screenDensity + 0.5f);
			dialogWindow.setAttributes(lp);
			dialogWindow.setGravity(Gravity.CENTER);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Posts RateDialogDelayRunnable on the content view 500 ms after init.
		view.postDelayed(new RateDialogDelayRunnable(), 500);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	/**
	 * Calling this again replaces the stored listener; init runs only once, on the first show().
	 */
	public void showDialog(RateDialogListener onBtnClickListener) {
		mOnBtnClickListener = onBtnClickListener;
		show();
	}

	@Override
	public void onClick(View v) {

		// The dialog dismissed here is params.holder.rateDialog, not this instance directly, so
		// this dialog closes only when the holder refers to it.
		final int id = v.getId();
		if (id == R.id.btn_positive) {
			if (mOnBtnClickListener != null) {
				// A non-null listener must be a RateDialogParams, or this cast throws.
				// holder.rateDialog is dismissed only when it is non-null.
				RateDialogParams params = (RateDialogParams) mOnBtnClickListener;
				Dialog dialog = params.holder.rateDialog;
				if (dialog != null) {
					dialog.dismiss();
				}
				// With source "x", this logs event "ask_rate_x" with value "ask_nice_x"; the
				// negative branch uses "ask_not really_x" instead.
				EventLogger.logEvent("ask_rate_" + params.source, "ask_nice_" + params.source);
				// follow up with the star rating dialog
				new LibRate2StarDialogLottie(params.activity).showDialog(params.appName, params.email,
						params.rateListener);
			}
		} else if (id == R.id.btn_negative) {
			if (mOnBtnClickListener != null) {
				RateDialogParams params = (RateDialogParams) mOnBtnClickListener;
				Dialog dialog = params.holder.rateDialog;
				if (dialog != null) {
					dialog.dismiss();
				}
				EventLogger.logEvent("ask_rate_" + params.source, "ask_not really_" + params.source);
			}
		} 
	}

	/**
	 * Has no methods; onClick relies only on the runtime type of the object passed to showDialog.
	 */
	public interface RateDialogListener {
	}
}
