/*
 * Drives microphone-based speaker enrollment and exposes its progress as Compose state for a UI to
 * observe. An AudioRecorder's 16-bit frames are turned into floats and gathered into one segment
 * buffer. analyzeRecording then stops capture, trims the segment to its speech region and checks
 * its length, loudness, clipping and speech time. It either shows a rejection message or adds an
 * embedding of the segment to the accepted list. finishEnrollment checks that the accepted
 * embeddings agree with each other, averages them into a normalized centroid and saves a
 * VoiceProfile, so segments must be recorded and analyzed before it runs.
 */
package app.speaker

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import cn.quavira.xm.core.LocalSpeakerState
import interview.ui.computeRms
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import speech.AudioRecorder
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Orchestrates mic-based voice enrollment state.
 */
class VoiceEnrollment(
    private val context: Context,
    private val scope: CoroutineScope,
) {
    companion object {
        /** Minimum acceptable speech presence during enrollment. */
        private const val MIN_TOTAL_SPEECH_MS = 3_000L
    }

    /**
     * These fields are snapshot state with private setters, so only this class changes them while
     * the UI recomposes on each write.
     */
    var state by mutableStateOf(EnrollmentState.Idle); private set
    /**
     * Mirrors segments.size after each accepted segment.
     */
    var segmentCount by mutableStateOf(0); private set
    var level by mutableStateOf(0f); private set
    var frameCount by mutableStateOf(0); private set
    var errorMessage by mutableStateOf<String?>(null); private set
    var profileReady by mutableStateOf(false); private set

    /**
     * The recorder and its collecting job are kept together so stopRecorder can end both.
     */
    private var recorder: AudioRecorder? = null
    private var recordingJob: Job? = null

    /** Accumulates all PCM samples for the current segment. */
    private val samples = ArrayList<Float>()
    /**
     * Holds only the most recent converted frame; each appendPcm call replaces it.
     */
    private var audioSamples = FloatArray(0)
    /** Noise floor RMS used to derive the speech threshold. */
    private var silenceThreshold = 0.001f
    private val segments = ArrayList<FloatArray>()  // accepted segment embeddings

    private val modelStore = ModelStore(File(context.filesDir, "models"))
    /**
     * Voice profile is stored encrypted under the app's files directory.
     */
    private val profileStore = VoiceProfileStore(context.filesDir)
    /**
     * When this is null, an accepted segment adds no embedding and segmentCount stays the same.
     */
    private var pendingTask: SpeakerEmbedder? = null

    // ---------- recorder ----------

    fun startRecorder(onFrame: (ByteArray) -> Unit) {
        // Stopping first leaves at most one recorder and one collector feeding onFrame.
        stopRecorder()
        val r = AudioRecorder(context)
        // Collection runs on Dispatchers.IO, so onFrame is called off the main thread.
        recorder = r; recordingJob = scope.launch(Dispatchers.IO) {
            r.frames.collect { onFrame(it) }
        }
    }

    fun stopRecorder() {
        recorder?.stop(); recorder = null
        recordingJob?.cancel(); recordingJob = null
    }

    /** Converts 16-bit little-endian PCM to floats and appends them to the current segment. */
    private fun appendPcm(bytes: ByteArray) {
        // The short view reads two bytes per sample, so an odd trailing byte is never read.
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        // Dividing by 32768 maps -32768..32767 to -1.0 up to just under 1.0; for example, 16384
        // becomes 0.5.
        val frame = FloatArray(buffer.remaining()) { buffer.get() / 32768f }
        audioSamples = frame
        synchronized(samples) { for (sample in frame) samples.add(sample) }
    }

    fun startRecording() {
        state = EnrollmentState.Recording
        // Clearing drops the previous segment so the next analysis sees only this take.
        synchronized(samples) { samples.clear() }; frameCount = 0
        startRecorder { appendPcm(it) }
    }

    // ---------- enrollment ----------

    fun startEnrollment() {
        // Calls are ignored while capture or setup is running, so accepted segments are not wiped
        // mid-session.
        if (state == EnrollmentState.Recording || state == EnrollmentState.DownloadingModel || state == EnrollmentState.Calibrating) return
        // A new enrollment discards all earlier accepted embeddings.
        segments.clear(); segmentCount = 0
        synchronized(samples) { samples.clear() }
        errorMessage = null
        scope.launch {
            state = EnrollmentState.Calibrating
            state = EnrollmentState.Recording
            startRecorder { appendPcm(it) }
        }
    }

    private suspend fun finishEnrollment() {
        // Every stored embedding is a representative.
        val representatives = segments.toList()
        // The segments must all sound like the same speaker: lowest pairwise cosine score, mapped to [0, 1].
        val consistency = if (representatives.size < 2) {
            // At least two stored embeddings are needed to form a pair; fewer fail the check.
            ConsistencyResult(false)
        } else {
            // Starting at 1, the maximum of the mapped range, leaves minScore as the worst pair's
            // score.
            var minScore = 1.0f
            for (i in representatives.indices) {
                for (j in i + 1 until representatives.size) {
                    val left = representatives[i]
                    val right = representatives[j]
                    var score = 0f
                    // Empty or different-length vectors keep score 0, which fails the check.
                    if (left.isNotEmpty() && left.size == right.size) {
                        var normLeft = 0.0
                        var normRight = 0.0
                        var dot = 0.0
                        for (k in left.indices) {
                            val l = left[k].toDouble()
                            val r = right[k].toDouble()
                            dot += l * r
                            normLeft += l * l
                            normRight += r * r
                        }
                        val denom = sqrt(normRight) * sqrt(normLeft)
                        if (!denom.isInfinite() && !denom.isNaN() && denom > 0.0) {
                            // Maps cosine from -1..1 to 0..1: cosine 0.6 gives exactly 0.8, and
                            // orthogonal vectors give 0.5.
                            score = (((dot / denom).coerceIn(-1.0, 1.0) + 1) / 2).toFloat()
                        }
                    }
                    if (score < minScore) minScore = score
                }
            }
            // Every pair therefore needs a cosine of at least 0.6.
            ConsistencyResult(minScore >= 0.8f)
        }
        if (!consistency.consistent) {
            state = EnrollmentState.Error
            errorMessage = "三段录音听起来不是同一个人，请在安静环境重新录制。"
            return
        }

        // Centroid of all 192-dim embeddings, L2-normalized.
        val valid = segments.filter { it.size == 192 }
        // Embeddings of any other length are skipped; if none is 192 long, no centroid is built.
        val centroid: FloatArray? = if (valid.isEmpty()) {
            null
        } else {
            val sum = FloatArray(192)
            for (embedding in valid) {
                for (k in 0 until 192) sum[k] += embedding[k]
            }
            // Turns the sum into the element-wise mean.
            for (k in 0 until 192) sum[k] /= valid.size.toFloat()
            var norm = 0.0
            for (k in 0 until 192) {
                val v = sum[k].toDouble()
                norm += v * v
            }
            val length = sqrt(norm)
            // A zero mean, such as from two exactly opposite embeddings, has length 0 and yields
            // null.
            if (!length.isInfinite() && !length.isNaN() && length > 0.0) {
                FloatArray(192) { (sum[it] / length).toFloat() }
            } else {
                null
            }
        }
        if (centroid == null) {
            state = EnrollmentState.Error
            errorMessage = "声纹计算失败，请重试。"
            return
        }

        // Stores the centroid with the representatives, which are all accepted embeddings.
        val profile = VoiceProfile("campplus-zh-en-16k-common-advanced", centroid, representatives, System.currentTimeMillis())
        // The save runs on the IO dispatcher; if it throws, the ready flags below are never set.
        withContext(Dispatchers.IO) { profileStore.save(profile) }
        LocalSpeakerState.setProfileReady(true)
        profileReady = true
        state = EnrollmentState.Done
        errorMessage = null
    }

    // ---------- record segment analysis ----------

    fun analyzeRecording() {
        // Only acts while recording, so a repeated call is ignored.
        if (state != EnrollmentState.Recording) return
        stopRecorder()
        val segAudio = synchronized(samples) { samples.toFloatArray() }

        // Speech is detected per hop of 2048 samples against one RMS threshold
        // derived from the session noise floor.
        val noiseFloor = max(silenceThreshold, 0.0005f)
        val floor = max(noiseFloor, 0.0005f)
        // With the default silenceThreshold of 0.001, floor is 0.001, enter is max(0.0018, 0.006)
        // = 0.006, exit is 0.0012, and the speech threshold becomes 0.006.
        val enterThreshold = max(floor * 1.8f, 0.006f).coerceAtMost(0.018f)
        val exitThreshold = (floor * 1.2f).coerceAtMost(0.04f)
        val speechThreshold = max(enterThreshold, exitThreshold)
        // At the 16 kHz rate used below, one hop is 128 ms.
        val hopSize = 2048
        // Compute first-pass speech region.
        var speechStart = -1
        var speechEnd = -1
        var i = 0
        while (i < segAudio.size) {
            val end = minOf(segAudio.size, i + hopSize)
            val rms = computeRms(i, end, segAudio)
            // Only the first and last loud hops are kept, so quiet hops between them stay inside
            // the region.
            if (rms >= speechThreshold) { if (speechStart < 0) speechStart = i; speechEnd = end }
            i = end
        }
        // Trim to the speech region with 2560 samples of padding on each side.
        val audio = if (speechStart < 0) {
            // If no hop reaches the threshold, the whole segment is kept untrimmed.
            segAudio
        } else {
            // 2560 samples is 160 ms at 16 kHz.
            val trimStart = max(0, speechStart - 2560)
            val trimEnd = min(segAudio.size, speechEnd + 2560)
            segAudio.copyOfRange(trimStart, trimEnd)
        }

        // For example, 56000 samples give 3500 ms, the shortest length that passes the too_short
        // check.
        val totalMs = audio.size * 1000L / 16000

        // Peak level and clipped sample count.
        var peakRms = 0f
        var clippedSamples = 0
        for (sample in audio) {
            val abs = abs(sample)
            // This tracks the largest absolute sample value, not an RMS.
            if (abs > peakRms) peakRms = abs
            if (abs >= 0.995f) clippedSamples++
        }
        var speechSamples = 0
        var speechHops = 0
        var totalPower = 0.0
        i = 0
        var trailingSilentHops = 0
        var maxTrailingSilentHops = 0
        while (i < audio.size) {
            val end = minOf(audio.size, i + hopSize)
            val rms = computeRms(i, end, audio)
            if (rms >= speechThreshold) {
                speechHops++
                speechSamples += (end - i)
                // Weighting squared RMS by hop length makes speechRms the true RMS over speech
                // hops only.
                totalPower += rms.toDouble() * rms.toDouble() * (end - i)
                trailingSilentHops = 0
            } else {
                // Counts consecutive quiet hops anywhere in the audio, and the run resets on each
                // loud hop.
                trailingSilentHops++
                maxTrailingSilentHops = max(maxTrailingSilentHops, trailingSilentHops)
            }
            i = end
        }
        val hopMs = hopSize * 1_000L / 16000
        // For example, 25 speech hops give 3200 ms, which passes the 3000 ms minimum.
        val speechDurationMs = minOf(totalMs, speechHops * hopMs)
        val speechRms = if (speechSamples > 0) sqrt(totalPower / speechSamples).toFloat() else 0f
        // This is an absolute dBFS level: an RMS of 0.01 gives -40 dB.
        val segmentSnrDb = if (speechRms > 0f) (log10(speechRms.toDouble()) * 20).toFloat() else -120f
        // This is the ratio to the noise floor: speech RMS 0.02 against a floor of 0.001 gives
        // about 26 dB, clamped at 0.
        val estimatedSnrDb = (log10(max(speechRms, 1e-6f).toDouble() / noiseFloor) * 20).toFloat()
            .coerceAtLeast(0f)
        val clippingRatio = if (audio.isNotEmpty()) clippedSamples.toFloat() / audio.size.toFloat() else 0f
        val trailingSilenceMs = maxTrailingSilentHops * hopMs
        // 24 quiet hops (3072 ms) trip this, but 23 hops (2944 ms) do not.
        val pauseTooLong = trailingSilenceMs > 3_000L
        val overallRms = computeRms(0, audio.size, audio)
        // The -38 dB limit below matches an RMS of about 0.0126.
        val overallDb = if (overallRms > 0f) (log10(overallRms.toDouble()) * 20).toFloat() else -120f

        // Reject only when captured audio is plainly unusable.
        val rejectReason = when {
            // The first matching case wins, so a short and quiet take is reported as too_short.
            totalMs < 3_500L -> "too_short"
            overallDb < -38f -> "too_quiet"
            peakRms < 0.025f -> "too_quiet"
            clippingRatio >= 0.005f || peakRms >= 0.9995f -> "clipping"
            speechDurationMs < MIN_TOTAL_SPEECH_MS ->
                "not_enough_speech"
            else -> null
        }
        // Collect soft warnings; the segment is still accepted.
        val warnings = mutableListOf<String>()
        if (rejectReason == null) {
            // For background noise, check against silenceThreshold (calibration baseline).
            if (silenceThreshold >= 0.015f || estimatedSnrDb < 12f) warnings.add("background_noise")
            if (pauseTooLong) warnings.add("long_pause")
            if (warnings.isEmpty() && estimatedSnrDb >= 22f && segmentSnrDb >= -30f &&
                clippingRatio < 0.001f) {
                // Clean segment: nothing to report.
            }
        }
        if (rejectReason != null) {
            state = EnrollmentState.SegmentDone
            // A rejected take still moves to SegmentDone, with the user-facing message chosen by
            // reason.
            errorMessage =
                when (rejectReason) {
                    "too_short" -> "这段太短，请读完整句提示语（约 4 秒）。"
                    "too_quiet" -> "声音太轻，请靠近手机、用正常音量再读一遍。"
                    "not_enough_speech" -> "语音不够，请持续朗读提示语，不要长时间停顿。"
                    "clipping" -> "声音过载，请离手机稍远一点再读一遍。"
                    else -> "这段没录好，请重录。"
                }
        } else {
            scope.launch {
                // The full untrimmed segment is embedded, not the trimmed audio.
                pendingTask?.let { segments.add(it.embed(segAudio)) }
                segmentCount = segments.size
                state = EnrollmentState.SegmentDone
            }
        }
    }
}
