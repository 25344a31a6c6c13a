/*
 * Zero-argument callback that stops the capture service, then, depending on mode, either ends the
 * session and removes the overlay or cancels the answer and pauses.
 * While paused, that second mode resumes instead.
 */
package app.overlay

import android.content.Intent
import android.view.View
import cn.quavira.xm.asr.CaptureService
import cn.quavira.xm.core.SessionState

internal class CaptureControls(
    private val mode: Int,
    private val controller: OverlayController,
    private val view: View,
) : () -> Unit {

    override fun invoke() {
        // While paused, the pause button resumes as the app's start button does: the session
        // prepares and the capture service starts again.
        if (mode != 0 && controller.coordinator.snapshot.value.sessionState == SessionState.Paused) {
            controller.coordinator.setState(SessionState.Preparing)
            view.context.startForegroundService(Intent(view.context, CaptureService::class.java))
            return
        }
        when (mode) {
            0 -> { // セッション終了
                view.context.stopService(Intent(view.context, CaptureService::class.java))
                // The service is stopped before the coordinator ends, so capture halts before the
                // session is torn down.
                controller.coordinator.end()
                controller.hideOverlay()
            }
            else -> { // 回答中断して一時停止
                view.context.stopService(Intent(view.context, CaptureService::class.java))
                controller.coordinator.cancelAnswer(); controller.coordinator.setState(SessionState.Paused)
            }
        }
    }
}
