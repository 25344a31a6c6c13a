/*
 * Runs the press-counting loop from sessionCounterCollector as a pointerInput block, incrementing
 * counter on each press.
 */
package app.overlay

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

fun flowCollectorLauncher(
    counter: MutableState<Int>
): suspend PointerInputScope.() -> Unit = {
    awaitPointerEventScope(sessionCounterCollector(counter))
}
