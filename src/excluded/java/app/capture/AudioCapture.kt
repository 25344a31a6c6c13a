/*
 * Captures microphone audio as 16 kHz mono 16-bit PCM and streams it to a callback. start checks
 * the permission, builds and starts an AudioRecord, then runs an AudioReadLoop on Dispatchers.IO.
 * stop cancels that job and releases the recorder. The record and job fields are the shared state,
 * and a second start is ignored until stop clears them.
 */
package app.capture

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

/** 麦克风音频采集：用 AudioRecord 循环读 PCM，分发给 [start] 回调。 */
internal class AudioCapture(private val context: Context) {
    private var record: AudioRecord? = null
    private var job: Job? = null

    @SuppressLint("MissingPermission")
    fun start(scope: CoroutineScope, onChunk: (ByteArray) -> Unit) {
        // A non-null job means capture is already running, so repeat calls do nothing.
        if (job != null) return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            error("没有麦克风权限")
        }
        val minBuffer = AudioRecord.getMinBufferSize(
            16000,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
        )
        // 3200 bytes is 100 ms at 16000 samples of 2 bytes each. With a 1280-byte minimum,
        // AudioRecord is given 6400 bytes.
        val bufferSize = maxOf(minBuffer, 3200)
        val next = AudioRecord(
            MediaRecorder.AudioSource.VOICE_RECOGNITION,
            16000,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT,
            bufferSize * 2,
        )
        try {
            if (next.state != AudioRecord.STATE_INITIALIZED) error("麦克风初始化失败")
            next.startRecording()
        } catch (error: Exception) {
            // The unused recorder is released before rethrowing, so a failed start keeps no
            // recorder.
            next.release()
            throw error
        }
        record = next
        job = scope.launch(Dispatchers.IO) {
            AudioReadLoop(next, onChunk).run(this)
        }
    }

    fun stop() {
        job?.cancel()
        job = null
        // stop can throw on a recorder that never started. The failure is ignored so that release
        // still runs.
        Result.runCatching { record?.stop() }
        record?.release()
        record = null
    }
}
