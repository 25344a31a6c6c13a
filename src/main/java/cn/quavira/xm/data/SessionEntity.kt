package cn.quavira.xm.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Callers supply the id; endedAt stays null unless set.
 */
@Entity(tableName = "sessions")
data class SessionEntity(
    @PrimaryKey val id: String,
    val projectId: Long,
    val startedAt: Long,
    val endedAt: Long? = null,
    val state: String = "Paused",
)
