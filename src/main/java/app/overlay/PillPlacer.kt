package app.overlay

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/** Adds the fusion pill window for its controller; the controller removes it (removePillView). */
class PillPlacer(val controller: OverlayController) {
    /**
     * Adds a square pill of size px at x, y, with the panel's window type, flags and format, and
     * records it on the controller. Returns false, leaving nothing behind, when addView fails.
     */
    fun attach(size: Int, x: Int, y: Int): Boolean {
        val lifecycle = OverlayLifecycleOwner()
        OverlayLifecycleOwner.start(lifecycle)
        val view = ComposeView(controller.context).apply {
            setViewTreeLifecycleOwner(lifecycle)
            setViewTreeViewModelStoreOwner(lifecycle)
            setViewTreeSavedStateRegistryOwner(lifecycle)
            setContent { FusionPill(controller) }
        }
        val params = WindowManager.LayoutParams(size, size, TYPE_APPLICATION_OVERLAY, OVERLAY_WINDOW_FLAGS, PixelFormat.TRANSLUCENT).apply {
            gravity = Gravity.TOP or Gravity.START
            this.x = x
            this.y = y
        }
        return runCatching { controller.windowManager.addView(view, params) }
            .onSuccess {
                controller.pillView = view
                controller.pillLifecycle = lifecycle
                controller.pillParams = params
            }
            .onFailure { lifecycle.destroy() }
            .isSuccess
    }
}
