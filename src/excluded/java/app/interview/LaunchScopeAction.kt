package app.interview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.FlagState

/**
 * Launches a coroutine working on [source] in [scope]; [variant] picks which one.
 */
class LaunchScopeAction(
    private val scope: CoroutineScope,
    private val source: FlagState,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        // Every call launches a new coroutine, and earlier ones keep running, so repeated calls
        // can overlap.
        when (variant) {
            0 -> scope.launch { CameraPollTask(source) }
            else -> scope.launch { SessionPrefetch(source) }
        }
    }
}
