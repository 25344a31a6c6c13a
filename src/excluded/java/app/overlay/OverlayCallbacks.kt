/*
 * Zero-argument callback whose fixed mode picks one controller action: ask the pending question,
 * minimize the handle, request fusion, reopen the overlay, or restore from the handle.
 */
package app.overlay

import kotlinx.coroutines.launch

internal class OverlayCallbacks(
    private val controller: OverlayController,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            // This is launched in the controller scope because the handler's run suspends and
            // invoke does not.
            0 -> controller.scope.launch { PendingRequestHandler(controller).run() }
            1 -> controller.setHandleMinimized(true)
            2 -> controller.requestFusion()
            3 -> {
                controller.removeFusionView()
                controller.openOverlay()
                if (controller.layoutMode == OverlayLayoutMode.Expanded) controller.forceExpandOverlay()
            }
            else -> {
                // ハンドルからの復帰を記録して元に戻す。
                val map = mapOf(
                    "handle" to "pass_through",
                    "mode" to "viewer",
                    "scene" to SceneNames.name(controller.currentScene()),
                )
                // When analytics is null, the event is skipped but the handle is still restored.
                controller.analytics?.track("android_resume_handle_used", null, map)
                controller.setHandleMinimized(false)
                if (controller.settings().fusion) controller.requestFusion()
            }
        }
    }
}
