/*
 * A side-effect callback on a view that returns something for later disposal. For kind 0 it sets
 * the view's keep-screen-on flag and returns a dispose handler. For any other kind it wraps the
 * activity window in a bars controller, restyles the system bars when keepOn is set, and returns a
 * restore action.
 */
package app.interview

import android.view.View
import app.flow.collect.WindowBarsController
import app.interview.ui.DisposeHandler
import app.system.SystemBarsImpl
import app.util.findActivity

class KeepScreenOnEffect(
    private val view: View,
    private val kind: Int,
    private val keepOn: Boolean,
) : (Any) -> Any? {
    override fun invoke(arg: Any): Any? {
        when (kind) {
            0 -> {
                view.keepScreenOn = keepOn
                return DisposeHandler(2, view)
            }
            else -> {
                // If no activity is found, the controller is null, the bars are left untouched,
                // and the restore action receives null.
                val window = (view.context.findActivity())?.window
                val controller = window?.let { WindowBarsController(it, view) }
                if (keepOn && controller != null) {
                    // This cast requires the controller's insets controller to be a
                    // SystemBarsImpl.
                    val bars = controller.insetsController as SystemBarsImpl
                    bars.hideSystemBars()
                    bars.setLightStatusBars(true)
                    bars.setLightNavigationBars(true)
                    bars.applySwipeBehavior()
                }
                return TorchRestoreAction(keepOn, controller)
            }
        }
    }
}
