/*
 * Keeps the permission lists and the pending effect click for the remote home screen while a
 * permission dialog is open, mirroring EffectPermissionState but bound to RemoteHomeActivity. A
 * waiting click is stored in one static field per path. Its resume() method forwards it to the
 * activity's onEffectClick with the saved arguments. Only a weak reference to the activity is
 * held, so a waiting click does not keep the screen alive.
 */
package app.home;

import com.melnenia.generator.home.RemoteHomeActivity;
import com.melnenia.generator.home.bean.EffectBean;

import java.lang.ref.WeakReference;

public final class RemoteHomePermissionState {

    public static final String[] storagePermissions = new String[] {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Used from Android 13 on, in place of the storage list.
     */
    public static final String[] mediaPermissions = new String[] {
            "android.permission.READ_MEDIA_IMAGES",
    };

    /**
     * One slot per path; storing a new request replaces the previous one, and nothing in this
     * class resets them.
     */
    public static PendingStorageRequest pendingStorageRequest;
    public static PendingMediaRequest pendingMediaRequest;

    public static final class PendingStorageRequest {

        /**
         * A weak reference, so a destroyed screen can still be garbage collected while the dialog
         * is open.
         */
        public final WeakReference<RemoteHomeActivity> activityRef;
        public final String groupName;
        public final String dataId;
        public final EffectBean effect;

        public PendingStorageRequest(
                final RemoteHomeActivity activity,
                final String groupName,
                final String dataId,
                final EffectBean effect
        ) {
            this.activityRef = new WeakReference<>(activity);
            this.groupName = groupName;
            this.dataId = dataId;
            this.effect = effect;
        }

        public final void resume() {
            final RemoteHomeActivity activity = activityRef.get();
            // A collected activity means the click is dropped without effect.
            if (activity == null) {
                return;
            }
            activity.onEffectClick(groupName, dataId, effect);
        }
    }

    /**
     * The media counterpart of PendingStorageRequest, with the same fields and replay behaviour.
     */
    public static final class PendingMediaRequest {

        public final WeakReference<RemoteHomeActivity> activityRef;
        public final String groupName;
        public final String dataId;
        public final EffectBean effect;

        public PendingMediaRequest(
                final RemoteHomeActivity activity,
                final String groupName,
                final String dataId,
                final EffectBean effect
        ) {
            this.activityRef = new WeakReference<>(activity);
            this.groupName = groupName;
            this.dataId = dataId;
            this.effect = effect;
        }

        public final void resume() {
            final RemoteHomeActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.onEffectClick(groupName, dataId, effect);
        }
    }
}
