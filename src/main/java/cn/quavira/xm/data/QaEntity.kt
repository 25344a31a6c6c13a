package cn.quavira.xm.data

import androidx.room.Entity

/**
 * Rows are unique per session and seq; reusing a seq collides.
 */
@Entity(
    tableName = "qas",
    primaryKeys = ["sessionId", "seq"],
)
data class QaEntity(
    val sessionId: String,
    val seq: Int,
    val responseId: String,
    val question: String,
    val answer: String,
    val createdAt: Long,
    val favorite: Boolean = false,
)
