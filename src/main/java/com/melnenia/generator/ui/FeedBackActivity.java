/*
 * Collects a free-text suggestion and posts it, together with device and app details, through
 * FeedbackUploader. The email field is shown only to VIP users. Submit refuses empty text with a
 * toast; after a send it thanks the user and closes through onBackPressed.
 */
package com.melnenia.generator.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import cn.thinkingdata.analytics.TDAnalytics;

import com.melnenia.generator.MelneNiaApp;
import com.zenrilix.melnenia.ai.generator.anime.R;
import com.zenrilix.melnenia.ai.generator.anime.databinding.ActivityFeedbackBinding;

import app.ai.FeedbackUploader;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends AppCompatActivity {

    /**
     * Sent as curr_page, and nothing in this class changes it from "set".
     */
    public String curPage = "set";

    public ActivityFeedbackBinding binding;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);

         binding.feedbackClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });

        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String content = binding.etContent.getText().toString();

                // TextUtils.isEmpty catches only zero-length text, so a message made only of
                // spaces is still sent.
                if(TextUtils.isEmpty(content)){
                    Toast.makeText(FeedBackActivity.this,"please provide your suggestions , Thank you ! ",Toast.LENGTH_SHORT).show();
                    return;
                }
                submitFeedback();
                Toast.makeText(FeedBackActivity.this,"Thanks for your feedback !",Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        });

        // VIP state is checked once here, so the email fields do not follow later changes while
        // the screen is open.
        if (Boolean.TRUE.equals(MelneNiaApp.isVip.getValue())) {
            binding.feedbackEmailTag.setVisibility(View.VISIBLE);
            binding.etEmail.setVisibility(View.VISIBLE);
            binding.emailTitle.setVisibility(View.VISIBLE);
        } else {
            binding.feedbackEmailTag.setVisibility(View.GONE);
            binding.etEmail.setVisibility(View.GONE);
            binding.emailTitle.setVisibility(View.GONE);
        }
    }


    private void submitFeedback() {
        String content = binding.etContent.getText().toString();

        Map<String, String> map = new HashMap<>();

        map.put("package_name", getPackageName());
        map.put("user_id", TDAnalytics.getDistinctId());
        map.put("curr_page", curPage);
        // Spaces are stripped from the model name, so a model reported as "A B 1" is sent as
        // "AB1".
        map.put("device_type", android.os.Build.MODEL.replaceAll(" ", ""));
        map.put("device_os_version", Build.VERSION.RELEASE);
        map.put("device_platform", "android");
        String versionName = "";
        // If the package lookup fails, app_version is sent as an empty string.
        try {
            PackageInfo pinfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        map.put("app_version", versionName);
        map.put("feedback", content);

        // VIP state is read again at send time, and the email field's text is included only when
        // it is true then.
        if (Boolean.TRUE.equals(MelneNiaApp.isVip.getValue())) {
            map.put("is_vip", "true");
            map.put("email", binding.etEmail.getText().toString());
        } else {
            map.put("is_vip", "false");
        }

        FeedbackUploader.post("https://api.example/aiart/feedback", map);
    }
}
