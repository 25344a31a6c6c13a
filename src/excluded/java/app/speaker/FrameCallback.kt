/*
 * Handles each audio frame for a VoiceEnrollment, with variant choosing the action. Variants 0 and
 * 1 decode the PCM bytes into the session and publish the RMS of session.audioSamples as the
 * level; variant 0 also publishes the recorded duration and launches ShutdownCoroutine on the
 * session scope once it reaches 5000 ms. Any other variant returns G.u_2(3, session).
 */
package app.speaker

import kotlinx.coroutines.launch

class FrameCallback(
    private val session: VoiceEnrollment,
    private val variant: Int
) : (Any) -> Any {
    override operator fun invoke(data: Any): Any {
        when (variant) {
            0 -> {
                val pcm = data as ByteArray
                VoiceEnrollment.decodePcm(session, pcm)
                val rms = AudioRms.rms(session.audioSamples)
                session.level.value = rms
                // Recorded duration in milliseconds at 16 kHz.
                val duration = session.samples.size * 1000 / 16000
                val frameCount = session.frameCount
                frameCount.value = duration
                // 80000 samples make 5000 ms, the point at which shutdown is launched.
                if (frameCount.value >= 5000) {
                    session.scope.launch { ShutdownCoroutine(session).invoke(this) }
                }
                return Unit
            }
            1 -> {
                val pcm = data as ByteArray
                VoiceEnrollment.decodePcm(session, pcm)
                val rms = AudioRms.rms(session.audioSamples)
                session.level.value = rms
                return Unit
            }
            else -> {
                return G.u_2(3, session)
            }
        }
    }
}
