/*
 * Room row in the sessions table, tying a session's timing and state to a project through
 * projectId.
 */
package cn.quavira.xm.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a project cascades to its sessions, and the projectId index serves that foreign key.
 */
@Entity(
    tableName = "sessions",
    foreignKeys = [
        ForeignKey(
            entity = ProjectEntity::class,
            parentColumns = ["id"],
            childColumns = ["projectId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("projectId")],
)
data class SessionEntity(
    @PrimaryKey val id: String,
    val projectId: Long,
    val startedAt: Long,
    val endedAt: Long? = null,
    val state: String = "Paused",
)
