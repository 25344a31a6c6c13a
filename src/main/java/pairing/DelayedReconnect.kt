/*
 * Waits the given delay, then asks the controller to start connecting.
 */
package pairing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedReconnect(
    private val delayMillis: Long,
    private val generation: Int,
    private val owner: RelayController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        delay(delayMillis)

        // This happens only if the controller's generation still equals the one captured when the
        // reconnect was scheduled, so reconnects from a superseded attempt do nothing.
        if (
            generation == owner.generation
        ) {
            owner.startConnecting()
        }
    }
}
