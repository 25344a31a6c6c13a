/*
 * Room row in the projects table holding a named project with its role, resume, job text and
 * answer preferences; kotlinx serialization can also encode it.
 */
package cn.quavira.xm.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * With autoGenerate, an id of 0 lets Room assign a new key on insert.
 */
@Entity(tableName = "projects")
@Serializable
data class ProjectEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val role: String = "",
    val resume: String = "",
    val jd: String = "",
    val answerLength: String = "Standard",
    val answerLanguage: String = "Chinese",
    val answerOrientation: String = "Technical",
    val answerStructure: String = "ConclusionFirst",
    val includeProjectExperience: Boolean = true,
    val includeResume: Boolean = true,
    val createdAt: Long = System.currentTimeMillis(),
    val accountId: String = "",
)
