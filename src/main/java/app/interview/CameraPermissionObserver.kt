/*
 * A lifecycle observer that checks the camera permission again each time its owner resumes and
 * records a grant in two Compose states. This lets a permission granted while the screen was away
 * be picked up on return.
 */
package app.interview

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * On resume, marks the camera permission as granted once the system reports it.
 */
class CameraPermissionObserver(
    private val context: Context,
    private val cameraGranted: MutableState<Boolean>,
    private val cameraPermissionDenied: MutableState<Boolean>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The check is skipped once cameraGranted is true, so this observer only moves it from
        // false to true and never writes a revoked permission back.
        if (event == Lifecycle.Event.ON_RESUME && !cameraGranted.value &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        ) {
            cameraGranted.value = true
            // The denied flag is cleared in the same step as the grant.
            cameraPermissionDenied.value = false
        }
    }
}
