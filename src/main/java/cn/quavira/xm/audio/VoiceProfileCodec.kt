/*
 * Defines the serializable JSON shape that voice profiles are decoded from.
 */
package cn.quavira.xm.audio

import kotlinx.serialization.Serializable

object VoiceProfileCodec {
    @Serializable
    data class Dto(
        val modelId: String,
        val centroid: List<Float>,
        val segments: List<List<Float>>,
        val createdAtMs: Long,
    )
}
