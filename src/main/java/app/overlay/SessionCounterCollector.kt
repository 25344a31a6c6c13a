/*
 * Supplies the pointer loop that flowCollectorLauncher runs, bumping a shared Compose counter.
 */
package app.overlay

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType

// Counts every press seen in the initial pass without consuming it
fun sessionCounterCollector(
    counter: MutableState<Int>
): suspend AwaitPointerEventScope.() -> Unit = {
    while (true) {
        // The Initial pass sees events before child elements, so a press counts even when a child
        // handles it. The loop ends only when its coroutine is cancelled.
        val event = awaitPointerEvent(PointerEventPass.Initial)
        if (event.type == PointerEventType.Press) {
            counter.value = (counter.value + 1)
        }
    }
}
