/*
 * Builds the settings screen: it shows the installed version name and wires each row to a listener
 * class that is given this activity. The rows cover feedback, sharing, privacy policy, terms,
 * billing and closing. VIP status is observed, so VisibilityObserver is called with each change.
 */
package com.melnenia.generator.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.melnenia.generator.MelneNiaApp;
import com.zenrilix.melnenia.ai.generator.anime.R;
import com.zenrilix.melnenia.ai.generator.anime.databinding.AppActivityHomeSettingBinding;

import app.settings.ui.CloseSettingsListener;
import app.settings.ui.OpenBillingListener;
import app.settings.ui.OpenFeedbackListener;
import app.settings.ui.OpenPrivacyPolicyListener;
import app.settings.ui.OpenTermsListener;
import app.settings.ui.SendFeedbackEmailListener;
import app.settings.ui.ShareAppListener;
import app.settings.ui.VisibilityObserver;

import org.obvivex.sysutillib.activity.FragmentActivityTemplate;

public class HomeSettingActivity extends FragmentActivityTemplate {
    public static final int defaultCode = 0;

    public AppActivityHomeSettingBinding binding;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.app_activity_home_setting);

        try {
            // Only versionName is used from the result; if the lookup throws, "1.0" is shown
            // instead.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);

            binding.tvAppVersion.setText(packageInfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
            binding.tvAppVersion.setText("1.0");
        }

        binding.feedbackLayout.setOnClickListener(new OpenFeedbackListener(this));
        binding.ivBack.setOnClickListener(new CloseSettingsListener(this));
        binding.rlFeedback.setOnClickListener(new SendFeedbackEmailListener(this));
        binding.rlShare.setOnClickListener(new ShareAppListener(this));
        binding.rlPrivacy.setOnClickListener(new OpenPrivacyPolicyListener(this));
        binding.rlTerms.setOnClickListener(new OpenTermsListener(this));
        binding.ivSetSubTop.setOnClickListener(new OpenBillingListener(this));
        // VisibilityObserver receives isVip changes with this activity passed as the lifecycle
        // owner.
        MelneNiaApp.isVip.observe(this, new VisibilityObserver(this));

    }


}
