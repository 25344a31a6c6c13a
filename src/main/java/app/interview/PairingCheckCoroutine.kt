package app.interview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import pairing.PairingParser

/** Restores the last pairing if it is at most six hours old, marked for resume and not connected yet. */
class `PairingCheckCoroutine`(
    private val viewModel: InterviewViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val parsedPairing = PairingParser.parseLastPairing(viewModel.settings.lastPairingFlow.first())
        // 21,600,000 ms is six hours; a timestamp in the future gives a negative age and is
        // rejected.
        val pairing = if (parsedPairing != null && System.currentTimeMillis() - parsedPairing.timestamp in 0..21600000) parsedPairing else null
        if (pairing != null && pairing.resume && !viewModel.app.relayViewer.state.value.isConnected) {
            val app = viewModel.app
            app.relayViewer.restoreFromPayload(pairing.payload)
            val connected = app.relayViewer.state.value.isConnected
            // Connection state is read right after the restore returns, and the result becomes the
            // pending flag.
            viewModel.answerPendingState.value = connected
        }
    }
}
