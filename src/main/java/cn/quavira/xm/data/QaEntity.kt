/*
 * Stores one question-answer pair of a session in the qa table.
 */
package cn.quavira.xm.data

import androidx.room.Entity
import androidx.room.Index

/**
 * sessionId plus seq form the key, so each seq is unique within a session.
 */
@Entity(
    tableName = "qa",
    primaryKeys = ["sessionId", "seq"],
    indices = [Index("sessionId")],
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
