/*
 * Handles taps on an effect in the pull-to-refresh list. The effect opens at once when the needed
 * permissions are already held. Otherwise the click is parked in EffectPermissionState and a
 * permission request is started. The group name and data id come from the activity's current
 * pageTitle and dataId, not from the tapped item.
 */
package app.home;

import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.melnenia.generator.home.PullToRefreshUseActivity;
import com.melnenia.generator.home.bean.EffectBean;

import permissions.PermissionChecker;

import org.obvivex.homelayout.BaseQuickAdapter;

public final class EffectItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final PullToRefreshUseActivity activity;

    public EffectItemClickListener(final PullToRefreshUseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final BaseQuickAdapter baseQuickAdapter, final int position) {
        // Looks up the tapped item through the activity's own adapter; the adapter argument is not
        // used.
        final EffectBean item = activity.adapter.getItem(position);
        // Android 13+ asks for the media permission instead of storage
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionChecker.hasPermissions(activity, EffectPermissionState.mediaPermissions)) {
                activity.openEffect(activity.pageTitle, activity.dataId, item);
            } else {
                // Storing the request replaces any earlier pending media request, so only the
                // latest tap can be replayed.
                EffectPermissionState.pendingMediaRequest =
                        new EffectPermissionState.PendingMediaRequest(activity, activity.pageTitle, activity.dataId, item);
                // Request code 1 marks the media path and code 0 the storage path, so the two
                // kinds of result can be told apart.
                ActivityCompat.requestPermissions(activity, EffectPermissionState.mediaPermissions, 1);
            }
        } else if (PermissionChecker.hasPermissions(activity, EffectPermissionState.storagePermissions)) {
            activity.openEffect(activity.pageTitle, activity.dataId, item);
        } else {
            EffectPermissionState.pendingStorageRequest =
                    new EffectPermissionState.PendingStorageRequest(activity, activity.pageTitle, activity.dataId, item);
            ActivityCompat.requestPermissions(activity, EffectPermissionState.storagePermissions, 0);
        }
    }
}
