/*
 * Waits one second, stops recording, derives silenceThreshold from what was captured, then starts
 * the recorder, so the threshold is set before startRecorder runs.
 */
package app.speaker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Records background noise for one second and uses its RMS as the silence threshold
 * before the recorder is started.
 */
class RmsUpdateTask(private val session: VoiceEnrollment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        delay(1000L)
        session.stopRecording()
        val samples = session.samples
        // An empty capture falls back to a threshold of 0.001.
        val threshold = if (samples.isEmpty()) {
            0.001f
        } else {
            AudioRms.rms(samples.toFloatArray())
        }
        session.silenceThreshold = threshold
        session.startRecorder()
    }
}
