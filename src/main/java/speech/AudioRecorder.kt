/*
 * Opens the microphone as a 16 kHz mono 16-bit AudioRecord and runs an AudioCaptureLoop on the IO
 * dispatcher. start and stop pair up: record and recordingJob are non-null only between them.
 */
package speech

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AudioRecorder(
    private val context: Context,
) {
    private var record: AudioRecord? = null
    private var recordingJob: Job? = null

    @SuppressLint("MissingPermission")
    fun start(scope: CoroutineScope, onChunk: (ByteArray) -> Unit) {
        // A second start while a capture job exists returns without effect.
        if (recordingJob != null) return
        // Without RECORD_AUDIO permission, check throws IllegalStateException before any recorder
        // is created.
        check(
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED,
        ) { "没有麦克风权限" }

        val sampleRate = 16_000
        val minimum = AudioRecord.getMinBufferSize(
            sampleRate,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
        )
        // getMinBufferSize returns a negative error code on failure, and then 3,200 is used; for
        // example a minimum of 1,280 gives 3,200, doubled to 6,400 bytes below.
        val bufferSize = (3_200).coerceAtLeast(minimum)
        val candidate = AudioRecord(
            MediaRecorder.AudioSource.VOICE_RECOGNITION,
            sampleRate,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            bufferSize * 2,
        )
        try {
            check(candidate.state == AudioRecord.STATE_INITIALIZED) { "麦克风初始化失败" }
            candidate.startRecording()
        } catch (error: Exception) {
            // Releasing before rethrowing frees the native recorder, and the fields stay null so
            // start can be tried again.
            candidate.release()
            throw error
        }
        record = candidate

        recordingJob = scope.launch(Dispatchers.IO) {
            AudioCaptureLoop(candidate, onChunk).run(this@launch)
        }
    }

    fun stop() {
        recordingJob?.cancel()
        recordingJob = null
        // stop throws on a recorder that never started recording, so it is wrapped, and release
        // still runs.
        runCatching { record?.stop() }
        record?.release()
        record = null
    }
}
