/*
 * Pulls 100 ms PCM blocks from a recording AudioRecord and hands each to a callback, until the
 * coroutine is cancelled or recording stops.
 */
package app.capture

import android.media.AudioRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/** 循环从 AudioRecord 读 PCM buffer，分发给回调。AudioRecord 非录制态 / 协程取消时结束。 */
internal class AudioReadLoop(
    private val record: AudioRecord,
    private val onChunk: (ByteArray) -> Unit,
) {
    suspend fun run(scope: CoroutineScope) {
        val buffer = ByteArray(3200)
        while (scope.isActive && record.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
            val read = record.read(buffer, 0, 3200, AudioRecord.READ_BLOCKING)
            // The buffer is reused, so each chunk is copied. Zero or negative read results are
            // dropped.
            if (read > 0) onChunk(buffer.copyOf(read))
        }
    }
}
