/*
 * Starts capture from the main activity through a zero-argument call. On Android 13 and above, a
 * missing notification permission is requested first. Otherwise capture starts when audio
 * recording is permitted, or that permission is requested instead.
 */
package app.dispatch

import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.checks.Checks
import cn.quavira.xm.MainActivity
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * 先请求通知权限 (Android 13 及以上), 再检查录音权限: 已授权则开始录制, 否则请求录音权限.
 */
class NotificationCaptureAction(
    val activity: MainActivity,
    val notificationLauncher: ManagedActivityResultLauncher<String, Boolean>,
    val recordAudioLauncher: ManagedActivityResultLauncher<String, Boolean>,
    val permissionState: MutableState<Boolean>,
) : FunctionReferenceImpl(
    0,
    kotlin.jvm.internal.j_2::class.java,
    "requestNotificationThenCapture",
    "invoke\$requestNotificationThenCapture(Lcn/quavira/xm/MainActivity;Landroidx/activity/compose/ManagedActivityResultLauncher;Landroidx/activity/compose/ManagedActivityResultLauncher;Landroidx/compose/runtime/MutableState;)V",
    0,
), () -> Any {

    override operator fun invoke(): Any {
        // When this branch is taken, only the notification request is made in this call. The audio
        // check does not run until a later call.
        if (Build.VERSION.SDK_INT >= 33 && Checks.permissionStatus(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
            // permissionState is set true before the launch, so it already holds true when the
            // result comes back.
            permissionState.value = true
            notificationLauncher.launch("android.permission.POST_NOTIFICATIONS")
        } else if (Checks.permissionStatus(activity, "android.permission.RECORD_AUDIO") == 0) {
            activity.startCapture()
        } else {
            // Without audio permission, only the permission request is made here; capture does not
            // start in this call.
            recordAudioLauncher.launch("android.permission.RECORD_AUDIO")
        }
        return Unit
    }
}
