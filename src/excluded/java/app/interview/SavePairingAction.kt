/*
 * Stores a pairing in settings as one |-joined string: timestamp, code, comma-joined candidates,
 * LAN page or empty, then 1 or 0 for resume.
 */
package app.interview

import pairing.LastPairing

private class SavePairingAction(
    private val viewModel: InterviewViewModel,
    private val pairing: LastPairing,
) {
    suspend operator fun invoke() { viewModel.settings.setLastPairing(listOf(pairing.timestamp.toString(), pairing.payload.code, pairing.payload.candidates.joinToString(","), pairing.payload.lanPage ?: "", if (pairing.resume) "1" else "0").joinToString("|")) }
}
