package cn.quavira.xm.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
abstract class AppDao {
    @Query("SELECT * FROM projects WHERE accountId = :accountId ORDER BY createdAt DESC")
    abstract fun observeProjects(accountId: String): Flow<List<ProjectEntity>>

    @Query("SELECT * FROM projects WHERE isFavorite = 1 AND accountId = :accountId ORDER BY createdAt DESC")
    abstract fun observeFavorites(accountId: String): Flow<List<ProjectEntity>>

    @Query("SELECT * FROM projects WHERE id = :projectId AND accountId = :accountId")
    abstract suspend fun project(projectId: Long, accountId: String): ProjectEntity?

    @Query("SELECT * FROM projects WHERE accountId = :accountId ORDER BY createdAt DESC LIMIT 1")
    abstract suspend fun latestProject(accountId: String): ProjectEntity?

    @Query("SELECT * FROM sessions WHERE (:projectId IS NULL OR projectId = :projectId) AND accountId = :accountId ORDER BY startedAt DESC")
    abstract fun observeHistory(projectId: Long?, accountId: String): Flow<List<SessionEntity>>

    /**
     * A session is recoverable while endedAt is null. If several are open, the newest by startedAt
     * wins.
     */
    @Query("SELECT * FROM sessions WHERE projectId = :projectId AND accountId = :accountId AND endedAt IS NULL ORDER BY startedAt DESC LIMIT 1")
    abstract suspend fun recoverableSession(projectId: Long, accountId: String): SessionEntity?

    @Query("SELECT * FROM transcripts WHERE sessionId = :sessionId AND accountId = :accountId ORDER BY createdAt ASC")
    abstract suspend fun transcriptsForSession(sessionId: String, accountId: String): List<TranscriptEntity>

    @Query("SELECT * FROM qa_items WHERE sessionId = :sessionId AND accountId = :accountId ORDER BY createdAt ASC")
    abstract suspend fun qaForSession(sessionId: String, accountId: String): List<QaEntity>

    @Insert
    abstract suspend fun insertProject(project: ProjectEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun updateProjectRow(project: ProjectEntity)

    /**
     * Checks ownership first. An id that is missing or owned by another account throws
     * IllegalStateException, and nothing is written.
     */
    open suspend fun updateProject(project: ProjectEntity, accountId: String) {
        check(project(project.id, accountId) != null) { "项目不属于当前账号" }
        // Forces the caller's accountId, so a copy carrying another accountId cannot move the
        // project to a different account.
        updateProjectRow(project.copy(accountId = accountId))
    }

    @Query("DELETE FROM projects WHERE id = :projectId AND accountId = :accountId")
    abstract suspend fun deleteProjectRow(projectId: Long, accountId: String)

    @Query("DELETE FROM qa_items WHERE projectId = :projectId AND accountId = :accountId")
    abstract suspend fun deleteProjectAnswers(projectId: Long, accountId: String)

    @Query("DELETE FROM transcripts WHERE projectId = :projectId AND accountId = :accountId")
    abstract suspend fun deleteProjectTranscripts(projectId: Long, accountId: String)

    @Query("UPDATE projects SET isFavorite = :favorite, favoriteSessionId = :sessionId WHERE id = :projectId AND accountId = :accountId")
    abstract suspend fun setFavorite(accountId: String, projectId: Int, favorite: Boolean, sessionId: String)

    /**
     * REPLACE makes a repeated save with the same primary key overwrite the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsertSession(session: SessionEntity)

    @Query("UPDATE sessions SET endedAt = :endedAt WHERE id = :sessionId")
    abstract suspend fun endSession(sessionId: String, endedAt: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsertTranscript(transcript: TranscriptEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsertQa(item: QaEntity)

    /**
     * All three deletes share one transaction. If one fails, they all roll back, so answers and
     * transcripts never outlive their project row.
     */
    @Transaction
    open suspend fun deleteProject(projectId: Long, accountId: String) {
        deleteProjectAnswers(projectId, accountId)
        deleteProjectTranscripts(projectId, accountId)
        deleteProjectRow(projectId, accountId)
    }
}
