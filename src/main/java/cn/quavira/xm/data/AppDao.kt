/*
 * Room data-access object for projects, sessions, transcripts and favourite answers, always scoped
 * to one account. Each read query reaches the account by joining qa or transcripts to sessions and
 * then to projects, and filters on projects.accountId while also rejecting the empty string, so an
 * empty account id matches nothing. Observing queries return Flows that Room re-emits when the
 * queried tables change, and the three public wrappers delegate to them. Project updates and
 * deletes confirm ownership before changing rows.
 */
package cn.quavira.xm.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

@Dao
abstract class AppDao {
    /** The account's projects, newest first. */
    fun projects(accountId: String): Flow<List<ProjectEntity>> = observeProjects(accountId)

    /** The account's sessions, newest first (the history list). */
    fun transcripts(accountId: String): Flow<List<SessionSummary>> = observeHistory(null, accountId)

    /** The account's favourite answers, newest first. */
    fun qa(accountId: String): Flow<List<QaEntity>> = observeFavorites(accountId)

    @Query("SELECT * FROM projects WHERE accountId = :accountId AND accountId != '' ORDER BY createdAt DESC")
    abstract fun observeProjects(accountId: String): Flow<List<ProjectEntity>>

    /**
     * Answers reach the account only through their session's project, so the inner joins drop an
     * answer whose session or project row is absent.
     */
    @Query("SELECT q.* FROM qa q JOIN sessions s ON s.id = q.sessionId JOIN projects p ON p.id = s.projectId WHERE favorite = 1 AND p.accountId = :accountId AND p.accountId != '' ORDER BY q.createdAt DESC")
    abstract fun observeFavorites(accountId: String): Flow<List<QaEntity>>

    @Query("SELECT * FROM projects WHERE id = :projectId AND accountId = :accountId AND accountId != '' LIMIT 1")
    abstract suspend fun project(projectId: Long, accountId: String): ProjectEntity?

    @Query("SELECT * FROM projects WHERE accountId = :accountId AND accountId != '' ORDER BY createdAt DESC LIMIT 1")
    abstract suspend fun latestProject(accountId: String): ProjectEntity?

    @Query(
        """SELECT s.id, s.projectId, p.name AS projectName, s.startedAt, s.endedAt,
                   (SELECT COUNT(*) FROM qa q WHERE q.sessionId = s.id) AS qaCount
            FROM sessions s JOIN projects p ON p.id = s.projectId
            WHERE p.accountId = :accountId AND p.accountId != '' AND (:projectId IS NULL OR s.projectId = :projectId)
            ORDER BY s.startedAt DESC"""
    )
    /**
     * A null projectId makes the ":projectId IS NULL" test true, so every session of the account
     * is listed. qaCount is a correlated count per session: three qa rows with that sessionId give
     * 3.
     */
    abstract fun observeHistory(projectId: Long?, accountId: String): Flow<List<SessionSummary>>

    /**
     * A session is recoverable while endedAt is null and it started at or after since. If several
     * are open, the newest by startedAt wins.
     */
    @Query("SELECT s.* FROM sessions s JOIN projects p ON p.id = s.projectId WHERE p.accountId = :accountId AND p.accountId != '' AND endedAt IS NULL AND startedAt >= :since ORDER BY startedAt DESC LIMIT 1")
    abstract suspend fun recoverableSession(since: Long, accountId: String): SessionEntity?

    @Query("SELECT t.* FROM transcripts t JOIN sessions s ON s.id = t.sessionId JOIN projects p ON p.id = s.projectId WHERE t.sessionId = :sessionId AND p.accountId = :accountId AND p.accountId != '' ORDER BY t.seq")
    abstract suspend fun transcriptsForSession(sessionId: String, accountId: String): List<TranscriptEntity>

    @Query("SELECT q.* FROM qa q JOIN sessions s ON s.id = q.sessionId JOIN projects p ON p.id = s.projectId WHERE q.sessionId = :sessionId AND p.accountId = :accountId AND p.accountId != '' ORDER BY q.seq")
    abstract suspend fun qaForSession(sessionId: String, accountId: String): List<QaEntity>

    @Insert
    abstract suspend fun insertProject(project: ProjectEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateProjectRow(project: ProjectEntity)

    /**
     * The lookup fails with IllegalStateException before any write when the id is absent or
     * belongs to another account. The copy then forces accountId to the caller's, so an update
     * cannot move a project to another account.
     */
    open suspend fun updateProject(project: ProjectEntity, accountId: String) {
        check(project(project.id, accountId) != null) { "项目不属于当前账号" }
        updateProjectRow(project.copy(accountId = accountId))
    }

    @Query("DELETE FROM projects WHERE id = :id AND accountId = :accountId AND accountId != ''")
    abstract suspend fun deleteProjectRow(id: Long, accountId: String)

    @Query("DELETE FROM qa WHERE sessionId IN (SELECT s.id FROM sessions s JOIN projects p ON s.projectId = p.id WHERE p.id = :id AND p.accountId = :accountId AND p.accountId != '')")
    abstract suspend fun deleteProjectAnswers(id: Long, accountId: String)

    @Query("DELETE FROM transcripts WHERE sessionId IN (SELECT s.id FROM sessions s JOIN projects p ON s.projectId = p.id WHERE p.id = :id AND p.accountId = :accountId AND p.accountId != '')")
    abstract suspend fun deleteProjectTranscripts(id: Long, accountId: String)

    /**
     * An answer is addressed by sessionId plus seq. If the session is not under the account, no
     * rows match and the call does nothing.
     */
    @Query("UPDATE qa SET favorite = :favorite WHERE sessionId = :sessionId AND seq = :seq AND sessionId IN (SELECT s.id FROM sessions s JOIN projects p ON p.id = s.projectId WHERE p.accountId = :accountId AND p.accountId != '')")
    abstract suspend fun setFavorite(sessionId: String, seq: Int, favorite: Boolean, accountId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsertSession(session: SessionEntity)

    /**
     * Setting endedAt also takes the session out of recoverableSession, which needs endedAt IS
     * NULL.
     */
    @Query("UPDATE sessions SET endedAt = :endedAt, state = 'Idle' WHERE id = :sessionId")
    abstract suspend fun endSession(sessionId: String, endedAt: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsertTranscript(item: TranscriptEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsertQa(item: QaEntity)

    @Transaction
    open suspend fun deleteProject(id: Long, accountId: String) {
        deleteProjectAnswers(id, accountId)
        deleteProjectTranscripts(id, accountId)
        deleteProjectRow(id, accountId)
    }
}
