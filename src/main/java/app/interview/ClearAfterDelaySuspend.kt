/*
 * Resets a pending flag to null 900 ms after it is set, and returns at once when nothing is
 * pending.
 */
package app.interview

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ClearAfterDelaySuspend(
    private val pendingState: MutableState<Boolean?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (pendingState.value == null) return
        // If the coroutine is cancelled during the delay, the state keeps its value.
        delay(900L)
        pendingState.value = null
    }
}
