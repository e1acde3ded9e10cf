/*
 * Subclasses the photo picker so that a picked or captured photo opens AIEffectActivity and this
 * screen closes. Non-premium users get ad loaders and a scheduled interstitial on creation. Every
 * creation logs a gallery page event. The camera opens only after the CAMERA permission is held,
 * asking with request code 4 and retrying in onRequestPermissionsResult when every permission is
 * granted.
 */
package com.melnenia.generator.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import app.welvevan.AdGate;

import nativead.AdManager;

import rewardad.AdLoader;

import com.bumptech.glide.Glide;
import com.melnenia.generator.MelneNiaApp;

import java.io.File;

import org.obvivex.photoselector.SinglePhotoSelectorActivity;
import org.json.JSONObject;

import permissions.PermissionChecker;

import analytics.EventTracker;

public class SinglePhotoSelector extends SinglePhotoSelectorActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This switches the base picker to its arrow icon.
        useArrowIcon = true;

        if (Boolean.FALSE.equals(MelneNiaApp.isPremium.getValue())) {
            AdLoader.getInstance().tracker.register(this);
            AdManager.getInstance(getApplication()).init(getApplicationContext());
            AdGate.scheduleInterstitial(this);
        }

        // A failure while building or logging the event is ignored, so it never stops the screen
        // from opening.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", "show");
            jsonObject.put("action_type", "gallery");
            EventTracker.logEvent("page", jsonObject);
        } catch (Exception e) {
        }
    }

    @Override
    public final void openCamera() {
        String[] permissions = {Manifest.permission.CAMERA};
        if (PermissionChecker.hasPermissions(this, permissions)) {
            launchCamera();
        } else {
            // If the user denies, the camera stays closed and nothing is shown.
            ActivityCompat.requestPermissions(this, permissions, 4);
        }
    }

    /**
     * This goes straight to the base camera, so the permission check in openCamera is not repeated
     * after a grant.
     */
    public final void launchCamera() {
        super.openCamera();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPhotoPicked(Uri uri) {
        launchEffect(uri);
    }

    @Override
    public final void onPhotoCaptured(Uri uri) {
        launchEffect(uri);
    }

    @Override
    public final void onPhotoMissing() {

    }

    @Override
    public final void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    /**
     * Picked and captured photos both end here; a null URI leaves the picker open.
     */
    public final void launchEffect(Uri uri) {
        if (uri == null) return;
        // The incoming intent is reused, so its extras travel on to the effect screen along with
        // "uri".
        Intent intent = this.getIntent();
        intent.setClass(this, AIEffectActivity.class);
        try {
            String uriString = uri.toString();
            if (!TextUtils.isEmpty(uriString)) {
                // A raw path starting with "/storage/" becomes a file URI so the next screen can
                // load it.
                if (uriString.startsWith("/storage/")) {
                    uri = Uri.fromFile(new File(uriString));
                }
            }
        } catch (Exception e) {
            // no-op
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("uri", uri);
        startActivity(intent);
        // The picker finishes, so going back from the effect screen skips it.
        this.finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Glide's memory cache is cleared after teardown to free the thumbnails loaded for the
        // picker.
        Glide.get(this).clearMemory();
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 4:
                // Request 4 is the camera request made above; other codes go only to the base
                // class.
                if (PermissionChecker.allGranted(grantResults)) {
                    launchCamera();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
