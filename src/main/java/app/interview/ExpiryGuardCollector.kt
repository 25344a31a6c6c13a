package app.interview

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Pointer-input block that checks every gesture for a tap.
 */
fun ExpiryGuardCollector(onTap: () -> Unit): suspend PointerInputScope.() -> Unit = {
    awaitEachGesture(ExpiryCheckCollector(onTap))
}
