/*
 * Acts as a launch screen. It resets the daily pop-up counters in the "create_dialog" preferences
 * when the date changes and counts app launches in RatePreferences. After 1.8 seconds it opens
 * RemoteHomeActivity and finishes itself.
 */
package com.melnenia.generator.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import ratedialog.RateDialogHolder;

import ratestore.RatePreferences;

import com.melnenia.generator.home.RemoteHomeActivity;
import com.zenrilix.melnenia.ai.generator.anime.R;
import com.zenrilix.melnenia.ai.generator.anime.databinding.ActivityMainBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

public class MainActivity extends FragmentActivityTemplate {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityMainBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);


        Date date = new Date();
        // The date uses the device's default time zone, so the day changes at local midnight. On
        // first launch the stored date is empty, so the counters are written as 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String todayDate = format.format(date);
        int enterTimes = 0;
        // Reset the daily counters on the first launch of a new day
        if (!todayDate.equals(getSharedPreferences("create_dialog", MODE_PRIVATE).getString("used_date", ""))) {
            SharedPreferences.Editor editor = getSharedPreferences("create_dialog", MODE_PRIVATE).edit();
            editor.putInt("click_create_times", 0);
            editor.putInt("show_create_dialog_times", 0);
            editor.putString("used_date", todayDate);
            editor.putInt("main_billing_show_times", 0);
            editor.putInt("create_billing_show_times", 0);
            // commit writes synchronously, so a later read of create_billing_show_times in
            // AIEffectActivity sees the reset.
            editor.commit();
        }

        Context applicationContext = getApplicationContext();
        // Both singletons are created lazily. When created here, RatePreferences is built from
        // RateDialogHolder's context, which is the application context.
        if (RateDialogHolder.instance == null) {
            RateDialogHolder.instance = new RateDialogHolder(applicationContext);
        }
        Context context = RateDialogHolder.instance.context;
        if (RatePreferences.instance == null) {
            RatePreferences.instance = new RatePreferences(context);
        }
        RatePreferences ratePreferences = RatePreferences.instance;
        // A missing key leaves the count at 0, so the first launch stores 1.
        if (ratePreferences.prefs.contains("SP_ENTER_APP_TIMES")) {
            enterTimes = ratePreferences.prefs.getInt("SP_ENTER_APP_TIMES", 0);
        }
        enterTimes++;
        ratePreferences.prefs.edit().putInt("SP_ENTER_APP_TIMES", enterTimes).apply();

        // The task runs on the main thread after 1800 ms. Nothing cancels it if the user leaves
        // earlier.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(MainActivity.this, RemoteHomeActivity.class));
                finish();
            }
        }, 1800);
    }
}
