/*
 * Turns UTF-8 JSON bytes into a VoiceProfile, returning null for malformed JSON or a profile whose
 * model id or embedding sizes don't match.
 */
package cn.quavira.xm.audio

import kotlinx.serialization.json.Json
import app.speaker.VoiceProfile

object VoiceProfileDecoder {
    /**
     * Every centroid and segment vector must have exactly this many floats.
     */
    private const val EMBEDDING_DIM = 192

    private val json =
        Json { ignoreUnknownKeys = true }

    fun decode(bytes: ByteArray): VoiceProfile? {
        val dto =
            try {
                json.decodeFromString(
                    VoiceProfileCodec.Dto.serializer(),
                    String(bytes, Charsets.UTF_8),
                )
            } catch (e: Exception) {
                // Any parse failure, including missing required fields, yields null rather than
                // throwing.
                return null
            }

        return try {
            // Only profiles from the expected model with full-size embeddings are accepted.
            if (dto.modelId != "campplus-zh-en-16k-common-advanced") return null
            if (dto.centroid.size != EMBEDDING_DIM) return null
            // A profile with no segments is rejected even when the centroid is valid.
            if (dto.segments.isEmpty()) return null
            if (dto.segments.any { it.size != EMBEDDING_DIM }) return null

            VoiceProfile(
                modelId = dto.modelId,
                centroid = dto.centroid.toFloatArray(),
                segments = dto.segments.map { it.toFloatArray() },
                createdAtMs = dto.createdAtMs,
            )
        } catch (e: Exception) {
            // Exceptions from building the profile also become null.
            null
        }
    }
}
