/*
 * Routes lifecycle calls to one of several targets picked by kind: kind 0 holds a plain callback,
 * kind 1 forwards each call to every state listener of a camera preview, kind 2 acts on a capture
 * manager, and any other kind treats the target as a viewfinder view. Most methods ignore the
 * kinds they do not handle.
 */
package app.interview

import com.journeyapps.barcodescanner.CameraPreview
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.ViewfinderView

/**
 * The target must have the type that kind expects; a mismatch throws ClassCastException on the
 * first call that casts it.
 */
class CallbackDispatcher(private val kind: Int, private val target: Any) {
    fun close() {
        when (kind) {
            0 -> Unit
            // Listeners are closed one by one in list order.
            1 -> for (c in (target as CameraPreview).stateListeners) c.close()
            // The activity is finished only when the manager's finishWhenClosed flag is set;
            // otherwise closing does nothing.
            2 -> { if ((target as CaptureManager).finishWhenClosed) (target as CaptureManager).activity.finish() }
            else -> Unit
        }
    }

    fun notifyError(e: Exception) {
        when (kind) {
            // For kind 0 the callback runs, but the exception itself is not passed on.
            0 -> (target as () -> Unit)()
            1 -> for (c in (target as CameraPreview).stateListeners) c.notifyError(e)
            // The shown message comes from a string resource looked up on the manager's activity.
            2 -> (target as CaptureManager).let { it.displayFrameworkBugMessageAndExit(it.activity.getString(R.string.msg_camera_framework_bug)) }
            else -> Unit
        }
    }

    fun refreshView() {
        when (kind) {
            0 -> Unit
            1 -> for (c in (target as CameraPreview).stateListeners) c.refreshView()
            2 -> Unit
            else -> {
                (target as ViewfinderView).let { view ->
                    if (view.cameraPreview != null) {
                        val framingRect = view.cameraPreview.getFramingRect()
                        val previewSize = view.cameraPreview.getPreviewSize()
                        // The view takes the framing rect and preview size only as a pair; if
                        // either is null, it keeps its previous values.
                        if (framingRect != null && previewSize != null) {
                            view.framingRect = framingRect
                            view.previewSize = previewSize
                        }
                    }
                    // Redraws whether or not the preview values were updated, and also when there
                    // is no preview.
                    view.invalidate()
                }
            }
        }
    }

    fun cancelAll() {
        when (kind) {
            0 -> Unit
            // Only kind 1 forwards cancelAll; every other kind ignores it.
            1 -> for (c in (target as CameraPreview).stateListeners) c.cancelAll()
            else -> Unit
        }
    }

    fun resetAll() {
        when (kind) {
            0 -> Unit
            1 -> for (c in (target as CameraPreview).stateListeners) c.resetAll()
            else -> Unit
        }
    }

    private fun onResume() = Unit; private fun onPause() = Unit; private fun onPreviewStopped() = Unit
    private fun onTimeout() = Unit; private fun onDecode() = Unit; private fun onCancel() = Unit
    private fun onCameraClosed() = Unit; private fun onDestroy() = Unit; private fun onStop() = Unit
    private fun onError(e: Exception) = Unit; private fun onStart() = Unit
}
