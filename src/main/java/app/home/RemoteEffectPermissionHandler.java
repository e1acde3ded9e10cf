/*
 * Permission gate for effect clicks on the remote home screen. If the needed access is already
 * granted, it forwards the click to the activity. Otherwise it saves the click in
 * RemoteHomePermissionState and asks the system for the permissions. It uses request codes 2 and
 * 3, which differ from the 0 and 1 used by the pull-to-refresh screen.
 */
package app.home;

import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.melnenia.generator.home.RemoteHomeActivity;
import com.melnenia.generator.home.bean.EffectBean;

import permissions.PermissionChecker;

public final class RemoteEffectPermissionHandler implements PermissionActionCallback {

    public final RemoteHomeActivity activity;

    public RemoteEffectPermissionHandler(final RemoteHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEffectClick(
            final String groupName,
            final String dataId,
            final EffectBean effect
    ) {
        // Android 13+ asks for the media permission instead of storage
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (PermissionChecker.hasPermissions(activity, RemoteHomePermissionState.mediaPermissions)) {
                activity.onEffectClick(groupName, dataId, effect);
            } else {
                // Overwrites any earlier pending media click, so only the latest one can be
                // replayed after the dialog.
                RemoteHomePermissionState.pendingMediaRequest =
                        new RemoteHomePermissionState.PendingMediaRequest(activity, groupName, dataId, effect);
                // Code 3 marks the media path here; code 2 below marks the storage path.
                ActivityCompat.requestPermissions(activity, RemoteHomePermissionState.mediaPermissions, 3);
            }
        } else if (PermissionChecker.hasPermissions(activity, RemoteHomePermissionState.storagePermissions)) {
            activity.onEffectClick(groupName, dataId, effect);
        } else {
            RemoteHomePermissionState.pendingStorageRequest =
                    new RemoteHomePermissionState.PendingStorageRequest(activity, groupName, dataId, effect);
            ActivityCompat.requestPermissions(activity, RemoteHomePermissionState.storagePermissions, 2);
        }
    }
}
