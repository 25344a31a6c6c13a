/*
 * Chooses which permission request or capture start runs for one user action, based on the SDK
 * level and on the permissions already granted to the activity.
 */
package app.ui

import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import cn.quavira.xm.MainActivity

class NotificationPermissionAction(
    private val activity: MainActivity,
    private val notificationLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val audioLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val permissionState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // When notification permission is missing, permissionState is set before the request
        // launches. This call then ends without checking audio or starting capture. A
        // checkSelfPermission result of 0 counts as granted, and below SDK 33 this check is
        // skipped.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
            permissionState.value = true
            notificationLauncher.launch("android.permission.POST_NOTIFICATIONS")
        } else {
            if (ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == 0) {
                activity.startCapture()
            } else {
                audioLauncher.launch("android.permission.RECORD_AUDIO")
            }
        }
    }
}
