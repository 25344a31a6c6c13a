/*
 * Suspend function object run in a coroutine; it checks the shared visibility state once at start,
 * and the scope argument is unused.
 */
package app.interview

import androidx.compose.runtime.MutableState
import app.interview.ui2.isTranscriptPanelOpen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Hides the panel again after four seconds unless hiding is suppressed.
internal class AutoHideCoroutine(
    private val suppressed: Boolean,
    private val visible: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (isTranscriptPanelOpen(visible) && !suppressed) {
            // If the coroutine is cancelled during this wait, the reset below never runs and the
            // panel stays visible.
            delay(4000)
            visible.value = false
        }
    }
}
