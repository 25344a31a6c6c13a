package pairing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import okhttp3.WebSocket

/**
 * Times out a pending command. Whoever removes its pendingCommands entry first sends the only
 * reply.
 */
internal class ScheduledSocketClose(
    private val owner: RelayController,
    private val sessionId: String,
    private val socket: WebSocket,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        // If no result has arrived within 1.5 seconds, a null result is sent.
        delay(1_500)

        // Reply for the command if it is still pending after the delay.
        val entry = owner.pendingCommands.remove(sessionId)
        if (entry != null) {
            RelayController.sendControlAck(socket, sessionId, null)
        }
    }
}
