/*
 * Dispatches two-argument callbacks on a fixed id. Id 0 moves the overlay window by a drag delta,
 * ids 1 to 4 forward to view-model calls, and id 5 records a descriptor check on its receiver.
 * Arguments arrive untyped and are cast per id, so passing the wrong types for an id throws
 * ClassCastException.
 */
package app.overlay

import android.graphics.Rect
import android.view.WindowManager
import app.i18n.AppViewModel
import app.model.SessionTarget
import cn.quavira.xm.data.ProjectEntity
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.roundToInt

public class OverlayCallbackAdapter(private val id: Int, private val receiver: Any?) : Function2<Any?, Any?, Any?> {
    public override fun invoke(dx: Any?, dy: Any?): Any? = when (id) {
        0 -> {
            val p0 = (dx as Number).toFloat()
            val p1 = (dy as Number).toFloat()
            val controller = receiver as OverlayController
            val view = controller.overlayView
            if (view != null) {
                val params: WindowManager.LayoutParams? = controller.layoutParams
                if (params != null) {
                    val bounds: Rect = controller.screenBounds()
                    val density = controller.context.resources.displayMetrics.density
                    // Keep the window on screen, with a smaller top margin in computer mode.
                    val marginX = (12.0f * density).roundToInt()
                    val marginBottom = (16.0f * density).roundToInt()
                    val marginTop = if (controller.currentSource() == SceneType.Computer) (density * 8.0f).roundToInt() else marginBottom
                    // coerceAtLeast keeps each upper bound at or above its margin, so coerceIn
                    // never gets an empty range when the view is larger than the screen. At
                    // density 2, marginX is 24; with a bounds width of 1080 and a view width of
                    // 400, maxX is 656, so x 650 dragged by 20 lands on 656.
                    val maxX = (bounds.width() - view.width - marginX).coerceAtLeast(marginX)
                    val maxY = (bounds.height() - view.height - marginBottom).coerceAtLeast(marginTop)
                    // The sum is truncated to Int, so fractional drag deltas are dropped on each
                    // call.
                    params.x = (params.x + p0).toInt().coerceIn(marginX, maxX)
                    params.y = (params.y + p1).toInt().coerceIn(marginTop, maxY)
                    controller.updateViewLayout(view, params)
                }
            }
            Unit
        }
        1 -> { val p0 = dx as String; val p1 = dy as SessionTarget; (receiver as AppViewModel).selectSession(p0, p1) }
        // Runs the suspend call on the caller's continuation and returns its result directly, or
        // the suspension marker if it suspends.
        2 -> { val p0 = dx as ProjectEntity; val p1 = dy as Continuation<Any?>; val viewModel = receiver as AppViewModel; suspend { viewModel.uploadProject(p0) }.startCoroutineUninterceptedOrReturn(p1) }
        3 -> { val p0 = dx as String; val p1 = dy as Continuation<Any?>; val viewModel = receiver as AppViewModel; suspend { viewModel.redeem(p0) }.startCoroutineUninterceptedOrReturn(p1) }
        4 -> { val p0 = dx as String; val p1 = dy as SessionTarget; (receiver as AppViewModel).selectSession(p0, p1) }
        5 -> {
            val p0 = dx as SerialDescriptor
            val p1 = (dy as Number).toInt()
            val marker = receiver as Z2.j_2
            // True only for an element that is required yet nullable; the value is stored in the
            // receiver's b field and also returned.
            val unmarkedNull = !p0.isElementOptional(p1) && p0.getElementDescriptor(p1).isNullable
            marker.b = unmarkedNull
            unmarkedNull
        }
        else -> { val p0 = dx as Z.b_2?; val p1 = dy as a0.d_2?; u0.u_2.e(receiver as u0.u_2, p0, p1) }
    }
}
