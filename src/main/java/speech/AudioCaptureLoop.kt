/*
 * Reads PCM from an AudioRecord in blocks and hands each filled part to onChunk until the scope is
 * cancelled or recording stops.
 */
package speech

import android.media.AudioRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class AudioCaptureLoop(
    private val record: AudioRecord,
    private val onChunk: (ByteArray) -> Unit,
) {
    fun run(scope: CoroutineScope) {
        // At 16 kHz 16-bit mono, 3,200 bytes is 1,600 samples, or 100 ms.
        val buffer = ByteArray(3_200)
        while (scope.isActive && record.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
            val read = record.read(buffer, 0, 3_200, AudioRecord.READ_BLOCKING)
            // copyOf gives each chunk its own array because buffer is reused; error results of
            // zero or below are skipped.
            if (read > 0) onChunk(buffer.copyOf(read))
        }
    }
}
