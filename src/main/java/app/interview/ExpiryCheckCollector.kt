package app.interview

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * One gesture: calls [onTap] when the pointer is released within touch slop of where it went down.
 */
fun ExpiryCheckCollector(onTap: () -> Unit): suspend AwaitPointerEventScope.() -> Unit = {
    val down = awaitFirstDown(requireUnconsumed = false)
    val up = waitForUpOrCancellation(PointerEventPass.Main)
    if (up != null) {
        // The distance must be strictly under the slop. A cancelled gesture gives a null up event
        // and never counts as a tap.
        if ((up.position - down.position).getDistance() < viewConfiguration.touchSlop) {
            onTap()
        }
    }
}
