/*
 * Immutable data class holding a session's project, start time, nullable end time and count.
 */
package cn.quavira.xm.data

data class SessionSummary(
    val id: String,
    val projectId: Long,
    val projectName: String,
    val startedAt: Long,
    val endedAt: Long?,
    val qaCount: Int,
)
