/*
 * Room row for one transcript line, keyed by the (sessionId, seq) pair, so a repeated pair within
 * a session conflicts; sessionId is also indexed.
 */
package cn.quavira.xm.data

import androidx.room.Entity
import androidx.room.Index

@Entity(
    tableName = "transcripts",
    primaryKeys = ["sessionId", "seq"],
    indices = [Index("sessionId")],
)
data class TranscriptEntity(
    val sessionId: String,
    val seq: Int,
    val speaker: String,
    val text: String,
    val createdAt: Long,
)
