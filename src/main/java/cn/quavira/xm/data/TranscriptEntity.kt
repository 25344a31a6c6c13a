package cn.quavira.xm.data

/**
 * Data class, so equality and copy cover all five fields.
 */
data class TranscriptEntity(
    val sessionId: String,
    val seq: Int,
    val speaker: String,
    val text: String,
    val createdAt: Long,
)
