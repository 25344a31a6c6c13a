/*
 * Stores and reads interview-practice data kept in SQLite: projects, the sessions run under them,
 * and each session's question/answer and transcript rows. Every write runs on the database through
 * a coroutine bridge, and multi-row deletes and updates are grouped in transactions. Reads that
 * join through `projects` are scoped to one `accountId`, and rows whose `accountId` is empty never
 * match. The three observe methods return flows that re-run their query whenever a watched table
 * changes. The one-shot reads bind, run once and release their statement.
 */
package cn.quavira.xm.data

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Implements the abstract `AppDao` against one `RoomDatabase`. The constructor prepares every
 * insert, update and delete statement once. Each suspend method then borrows one of those
 * statements or builds a pooled query for its own arguments. `updateProject` and `deleteProject`
 * defer to the base class and only wrap its work in a transaction.
 */
public class AppDao_Impl(
  __db: RoomDatabase,
) : AppDao() {
  /**
   * Every adapter, shared statement, transaction and query below runs against this one database,
   * so its transactions and table-change notifications cover all of them.
   */
  private val __db: RoomDatabase

  /**
   * Inserts new project rows. It is used only by `insertProject`, which needs the row id back.
   */
  private val __insertionAdapterOfProjectEntity: EntityInsertionAdapter<ProjectEntity>

  /**
   * Writes a whole session row. A row that conflicts with an existing key replaces it, so this
   * single adapter serves both first insert and later state changes.
   */
  private val __insertionAdapterOfSessionEntity: EntityInsertionAdapter<SessionEntity>

  /**
   * Writes one question/answer row, replacing any existing row that conflicts on a key.
   */
  private val __insertionAdapterOfQaEntity: EntityInsertionAdapter<QaEntity>

  /**
   * Writes one transcript line, replacing any existing row that conflicts on a key.
   */
  private val __insertionAdapterOfTranscriptEntity: EntityInsertionAdapter<TranscriptEntity>

  /**
   * Rewrites every column of an existing project, matched on `id` alone.
   */
  private val __updateAdapterOfProjectEntity: EntityDeletionOrUpdateAdapter<ProjectEntity>

  /**
   * Deletes the project row itself. It must run after the answer and transcript deletes, because
   * their subqueries find sessions by joining to this row.
   */
  private val __preparedStmtOfDeleteProjectRow: SharedSQLiteStatement

  /**
   * Removes every qa row whose session belongs to the given project and account.
   */
  private val __preparedStmtOfDeleteProjectAnswers: SharedSQLiteStatement

  /**
   * Removes every transcript row whose session belongs to the given project and account.
   */
  private val __preparedStmtOfDeleteProjectTranscripts: SharedSQLiteStatement

  /**
   * Marks a session finished by its id.
   */
  private val __preparedStmtOfEndSession: SharedSQLiteStatement

  /**
   * Flips the favorite flag on one qa row, but only when that row's session belongs to a project
   * of the given account.
   */
  private val __preparedStmtOfSetFavorite: SharedSQLiteStatement
  /**
   * Each adapter's SQL is fixed here. Its `bind` must fill placeholders in exactly the order the
   * column list names them, because binding is by 1-based position, not by name.
   */
  init {
    this.__db = __db
    this.__insertionAdapterOfProjectEntity = object : EntityInsertionAdapter<ProjectEntity>(__db) {
      // `nullif(?, 0)` turns an id of 0 into NULL, so SQLite assigns a fresh rowid. For example,
      // an entity with id 0 gets the next free id, while an entity with id 5 is stored as 5. If 5
      // already exists, `OR ABORT` makes the insert fail instead of overwriting it.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `projects` (`id`,`name`,`role`,`resume`,`jd`,`answerLength`,`answerLanguage`,`answerOrientation`,`answerStructure`,`includeProjectExperience`,`includeResume`,`createdAt`,`accountId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions 1 to 13 follow the column list above. Moving a field here without changing the
      // SQL would silently store it in the wrong column.
      protected override fun bind(statement: SupportSQLiteStatement, entity: ProjectEntity) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.name)
        statement.bindString(3, entity.role)
        statement.bindString(4, entity.resume)
        statement.bindString(5, entity.jd)
        statement.bindString(6, entity.answerLength)
        statement.bindString(7, entity.answerLanguage)
        statement.bindString(8, entity.answerOrientation)
        statement.bindString(9, entity.answerStructure)
        // SQLite has no boolean type, so flags are stored as 1 or 0. The read paths turn any
        // non-zero value back into true.
        val _tmp: Int = if (entity.includeProjectExperience) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        val _tmp_1: Int = if (entity.includeResume) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
        statement.bindLong(12, entity.createdAt)
        // `accountId` is written as given. If it is empty, every account-scoped query and delete
        // in this class will skip the row.
        statement.bindString(13, entity.accountId)
      }
    }
    this.__insertionAdapterOfSessionEntity = object : EntityInsertionAdapter<SessionEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `sessions` (`id`,`projectId`,`startedAt`,`endedAt`,`state`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: SessionEntity) {
        statement.bindString(1, entity.id)
        statement.bindLong(2, entity.projectId)
        statement.bindLong(3, entity.startedAt)
        // `endedAt` is null while a session is still open. It is bound as SQL NULL so that
        // `recoverableSession`'s `endedAt IS NULL` test can find it.
        val _tmpEndedAt: Long? = entity.endedAt
        if (_tmpEndedAt == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpEndedAt)
        }
        statement.bindString(5, entity.state)
      }
    }
    this.__insertionAdapterOfQaEntity = object : EntityInsertionAdapter<QaEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `qa` (`sessionId`,`seq`,`responseId`,`question`,`answer`,`createdAt`,`favorite`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: QaEntity) {
        statement.bindString(1, entity.sessionId)
        // `seq` is an `Int` in the entity and is widened to `Long` for binding. The read paths
        // narrow it back with `getInt`.
        statement.bindLong(2, entity.seq.toLong())
        statement.bindString(3, entity.responseId)
        statement.bindString(4, entity.question)
        statement.bindString(5, entity.answer)
        statement.bindLong(6, entity.createdAt)
        val _tmp: Int = if (entity.favorite) 1 else 0
        statement.bindLong(7, _tmp.toLong())
      }
    }
    this.__insertionAdapterOfTranscriptEntity = object : EntityInsertionAdapter<TranscriptEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `transcripts` (`sessionId`,`seq`,`speaker`,`text`,`createdAt`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: TranscriptEntity) {
        statement.bindString(1, entity.sessionId)
        statement.bindLong(2, entity.seq.toLong())
        statement.bindString(3, entity.speaker)
        statement.bindString(4, entity.text)
        statement.bindLong(5, entity.createdAt)
      }
    }
    this.__updateAdapterOfProjectEntity = object : EntityDeletionOrUpdateAdapter<ProjectEntity>(__db) {
      // The SET list also rewrites `id`, with the same value used in the WHERE clause. The key
      // therefore never changes, and a project whose id is absent updates nothing.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `projects` SET `id` = ?,`name` = ?,`role` = ?,`resume` = ?,`jd` = ?,`answerLength` = ?,`answerLanguage` = ?,`answerOrientation` = ?,`answerStructure` = ?,`includeProjectExperience` = ?,`includeResume` = ?,`createdAt` = ?,`accountId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: ProjectEntity) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.name)
        statement.bindString(3, entity.role)
        statement.bindString(4, entity.resume)
        statement.bindString(5, entity.jd)
        statement.bindString(6, entity.answerLength)
        statement.bindString(7, entity.answerLanguage)
        statement.bindString(8, entity.answerOrientation)
        statement.bindString(9, entity.answerStructure)
        val _tmp: Int = if (entity.includeProjectExperience) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        val _tmp_1: Int = if (entity.includeResume) 1 else 0
        statement.bindLong(11, _tmp_1.toLong())
        statement.bindLong(12, entity.createdAt)
        statement.bindString(13, entity.accountId)
        // Placeholder 14 is the WHERE clause's `id`. It receives the same value as placeholder 1,
        // which keeps the row matched on its current key.
        statement.bindLong(14, entity.id)
      }
    }
    this.__preparedStmtOfDeleteProjectRow = object : SharedSQLiteStatement(__db) {
      // The row is removed only when both the id and a non-empty owning account match. For
      // example, id 3 with the wrong account deletes nothing and raises no error.
      protected override fun createQuery(): String =
          "DELETE FROM projects WHERE id = ? AND accountId = ? AND accountId != ''"
    }
    this.__preparedStmtOfDeleteProjectAnswers = object : SharedSQLiteStatement(__db) {
      // The subquery joins sessions to `projects` to check ownership. If the project row were
      // deleted first, this would find no sessions and the answers would be left behind.
      protected override fun createQuery(): String =
          "DELETE FROM qa WHERE sessionId IN (SELECT s.id FROM sessions s JOIN projects p ON s.projectId = p.id WHERE p.id = ? AND p.accountId = ? AND p.accountId != '')"
    }
    this.__preparedStmtOfDeleteProjectTranscripts = object : SharedSQLiteStatement(__db) {
      // This uses the same ownership subquery as the answers delete, so it too must run while the
      // project row still exists.
      protected override fun createQuery(): String =
          "DELETE FROM transcripts WHERE sessionId IN (SELECT s.id FROM sessions s JOIN projects p ON s.projectId = p.id WHERE p.id = ? AND p.accountId = ? AND p.accountId != '')"
    }
    this.__preparedStmtOfEndSession = object : SharedSQLiteStatement(__db) {
      // Only the id is matched, with no account check. The state is always set to the literal
      // `'Idle'`, whatever it was before.
      protected override fun createQuery(): String =
          "UPDATE sessions SET endedAt = ?, state = 'Idle' WHERE id = ?"
    }
    this.__preparedStmtOfSetFavorite = object : SharedSQLiteStatement(__db) {
      // Three conditions must all hold: the session id, the sequence number, and the account
      // owning the session's project. If any one fails, zero rows change silently.
      protected override fun createQuery(): String =
          "UPDATE qa SET favorite = ? WHERE sessionId = ? AND seq = ? AND sessionId IN (SELECT s.id FROM sessions s JOIN projects p ON p.id = s.projectId WHERE p.accountId = ? AND p.accountId != '')"
    }
  }

  /**
   * The result is the new rowid, which is the assigned id when the entity carried id 0. A key
   * conflict makes the `OR ABORT` insert throw instead of returning.
   */
  public override suspend fun insertProject(project: ProjectEntity): Long = CoroutinesRoom.execute(__db, true, object : Callable<Long> {
    public override fun call(): Long {
      // `setTransactionSuccessful` is reached only if the insert returns. `endTransaction` then
      // commits, and on any exception it rolls back.
      __db.beginTransaction()
      try {
        val _result: Long = __insertionAdapterOfProjectEntity.insertAndReturnId(project)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The affected-row count from `handle` is dropped. Updating a project that no longer exists
   * completes normally with no change.
   */
  public override suspend fun updateProjectRow(project: ProjectEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __updateAdapterOfProjectEntity.handle(project)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Whatever the base implementation does against this database runs inside one transaction,
   * committed only if it returns normally. Other writers cannot see a half-finished update.
   */
  public override suspend fun updateProject(project: ProjectEntity, accountId: String) = __db.withTransaction {
    super.updateProject(project, accountId)
  }

  /**
   * The insert adapter replaces on conflict, so this one call covers both creating a session and
   * rewriting its state or end time.
   */
  public override suspend fun upsertSession(session: SessionEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfSessionEntity.insert(session)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * A single-row write wrapped in its own transaction. Exceptions propagate to the caller after
   * the rollback.
   */
  public override suspend fun upsertQa(item: QaEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfQaEntity.insert(item)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Transcript lines are written one per call, each in its own transaction. Bulk writers pay one
   * commit per line.
   */
  public override suspend fun upsertTranscript(item: TranscriptEntity): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertionAdapterOfTranscriptEntity.insert(item)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The newest project comes first. An empty or unknown account yields a flow of empty lists
   * rather than an error.
   */
  public override fun observeProjects(accountId: String): Flow<List<ProjectEntity>> {
    val _sql: String = "SELECT * FROM projects WHERE accountId = ? AND accountId != '' ORDER BY createdAt DESC"
    // The query object is taken from a shared pool sized for one argument. It stays bound for the
    // flow's whole life, because every re-run reuses it.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, accountId)
    // Only changes to `projects` re-trigger this query. `false` means each run is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("projects"), object : Callable<List<ProjectEntity>> {
      public override fun call(): List<ProjectEntity> {
        // Each run opens a fresh cursor. It is always closed in `finally`, even when reading a
        // column throws.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are located by name once per run. Because of `SELECT *`, a renamed or missing
          // column throws here instead of yielding wrong data.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _columnIndexOfRole: Int = getColumnIndexOrThrow(_cursor, "role")
          val _columnIndexOfResume: Int = getColumnIndexOrThrow(_cursor, "resume")
          val _columnIndexOfJd: Int = getColumnIndexOrThrow(_cursor, "jd")
          val _columnIndexOfAnswerLength: Int = getColumnIndexOrThrow(_cursor, "answerLength")
          val _columnIndexOfAnswerLanguage: Int = getColumnIndexOrThrow(_cursor, "answerLanguage")
          val _columnIndexOfAnswerOrientation: Int = getColumnIndexOrThrow(_cursor, "answerOrientation")
          val _columnIndexOfAnswerStructure: Int = getColumnIndexOrThrow(_cursor, "answerStructure")
          val _columnIndexOfIncludeProjectExperience: Int = getColumnIndexOrThrow(_cursor, "includeProjectExperience")
          val _columnIndexOfIncludeResume: Int = getColumnIndexOrThrow(_cursor, "includeResume")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_cursor, "accountId")
          // The list is presized to the cursor's row count, so adding rows never forces it to
          // grow.
          val _result: MutableList<ProjectEntity> = ArrayList<ProjectEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: ProjectEntity
            val _tmpId: Long
            _tmpId = _cursor.getLong(_columnIndexOfId)
            val _tmpName: String
            _tmpName = _cursor.getString(_columnIndexOfName)
            val _tmpRole: String
            _tmpRole = _cursor.getString(_columnIndexOfRole)
            val _tmpResume: String
            _tmpResume = _cursor.getString(_columnIndexOfResume)
            val _tmpJd: String
            _tmpJd = _cursor.getString(_columnIndexOfJd)
            val _tmpAnswerLength: String
            _tmpAnswerLength = _cursor.getString(_columnIndexOfAnswerLength)
            val _tmpAnswerLanguage: String
            _tmpAnswerLanguage = _cursor.getString(_columnIndexOfAnswerLanguage)
            val _tmpAnswerOrientation: String
            _tmpAnswerOrientation = _cursor.getString(_columnIndexOfAnswerOrientation)
            val _tmpAnswerStructure: String
            _tmpAnswerStructure = _cursor.getString(_columnIndexOfAnswerStructure)
            val _tmpIncludeProjectExperience: Boolean
            val _tmp: Int
            // Any non-zero stored value reads as true. For example, 1 and 2 both become true, and
            // 0 becomes false.
            _tmp = _cursor.getInt(_columnIndexOfIncludeProjectExperience)
            _tmpIncludeProjectExperience = _tmp != 0
            val _tmpIncludeResume: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_columnIndexOfIncludeResume)
            _tmpIncludeResume = _tmp_1 != 0
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt)
            val _tmpAccountId: String
            _tmpAccountId = _cursor.getString(_columnIndexOfAccountId)
            // The constructor arguments follow `ProjectEntity`'s parameter order. This positional
            // call must change whenever that class's fields are reordered.
            _item = ProjectEntity(_tmpId,_tmpName,_tmpRole,_tmpResume,_tmpJd,_tmpAnswerLength,_tmpAnswerLanguage,_tmpAnswerOrientation,_tmpAnswerStructure,_tmpIncludeProjectExperience,_tmpIncludeResume,_tmpCreatedAt,_tmpAccountId)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The query stays bound for every re-run of the flow, so it is released only when this callable is collected.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override fun observeHistory(projectId: Long?, accountId: String):
      Flow<List<SessionSummary>> {
    // `? IS NULL OR s.projectId = ?` makes the project filter optional. With `projectId` null,
    // both placeholders are NULL and every session of the account matches. With 7, only sessions
    // of project 7 match. `qaCount` is counted per session by a correlated subquery, so sessions
    // with no answers still appear with 0.
    val _sql: String = "SELECT s.id, s.projectId, p.name AS projectName, s.startedAt, s.endedAt,\n                   (SELECT COUNT(*) FROM qa q WHERE q.sessionId = s.id) AS qaCount\n            FROM sessions s JOIN projects p ON p.id = s.projectId\n            WHERE p.accountId = ? AND p.accountId != '' AND (? IS NULL OR s.projectId = ?)\n            ORDER BY s.startedAt DESC"
    // Three placeholders are needed even though there are only two inputs, because `projectId`
    // appears twice in the SQL.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 3)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, accountId)
    _argIndex = 2
    if (projectId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindLong(_argIndex, projectId)
    }
    _argIndex = 3
    // The third placeholder repeats the second. Binding only one of them would leave the other
    // NULL, and the filter would either match nothing or ignore the project.
    if (projectId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindLong(_argIndex, projectId)
    }
    // All three tables are watched because the summary draws on each. A new qa row changes
    // `qaCount`, and renaming a project changes `projectName`.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("qa", "sessions", "projects"), object : Callable<List<SessionSummary>> {
      public override fun call(): List<SessionSummary> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: MutableList<SessionSummary> = ArrayList<SessionSummary>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: SessionSummary
            val _tmpId: String
            // Columns are read by position here, not by name, so indexes 0 to 5 must stay in the
            // same order as the SELECT list.
            _tmpId = _cursor.getString(0)
            val _tmpProjectId: Long
            _tmpProjectId = _cursor.getLong(1)
            val _tmpProjectName: String
            _tmpProjectName = _cursor.getString(2)
            val _tmpStartedAt: Long
            _tmpStartedAt = _cursor.getLong(3)
            // A session that has not ended keeps a NULL `endedAt`. It is checked before `getLong`,
            // which would otherwise read it as 0.
            val _tmpEndedAt: Long?
            if (_cursor.isNull(4)) {
              _tmpEndedAt = null
            } else {
              _tmpEndedAt = _cursor.getLong(4)
            }
            val _tmpQaCount: Int
            // `COUNT(*)` always returns a number, so `qaCount` is never NULL and is 0 when there
            // are no rows.
            _tmpQaCount = _cursor.getInt(5)
            _item = SessionSummary(_tmpId,_tmpProjectId,_tmpProjectName,_tmpStartedAt,_tmpEndedAt,_tmpQaCount)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Returns normally whether or not any rows matched, so callers cannot tell that nothing was
   * removed. As the `deleteProjectAnswers` statement notes, this must run before
   * `deleteProjectRow`.
   */
  public override suspend fun deleteProjectTranscripts(id: Long, accountId: String): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // The shared statement is borrowed for this call and handed back in the outer `finally`.
      // That frees it for the next caller, even if the delete throws.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteProjectTranscripts.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _argIndex = 2
      _stmt.bindString(_argIndex, accountId)
      try {
        // Arguments are bound before the transaction begins. The inner `try` then commits only
        // when `executeUpdateDelete` returns.
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteProjectTranscripts.release(_stmt)
      }
    }
  })

  /**
   * This must run before `deleteProjectRow`, because its ownership subquery joins through the
   * project row.
   */
  public override suspend fun deleteProjectAnswers(id: Long, accountId: String): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteProjectAnswers.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _argIndex = 2
      _stmt.bindString(_argIndex, accountId)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteProjectAnswers.release(_stmt)
      }
    }
  })

  /**
   * This should be the last of the three project deletes. Once it runs, the answer and transcript
   * deletes can no longer find the project's sessions.
   */
  public override suspend fun deleteProjectRow(id: Long, accountId: String): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteProjectRow.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      _argIndex = 2
      _stmt.bindString(_argIndex, accountId)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteProjectRow.release(_stmt)
      }
    }
  })

  /**
   * Runs the base class's delete inside one transaction. Any partial removal of answers,
   * transcripts or the project row is then rolled back together if a step throws.
   */
  public override suspend fun deleteProject(id: Long, accountId: String) = __db.withTransaction {
    super.deleteProject(id, accountId)
  }

  /**
   * Returns null both when the id does not exist and when it belongs to another account or to an
   * empty account, so callers cannot distinguish the two cases.
   */
  public override suspend fun project(projectId: Long, accountId: String): ProjectEntity? {
    val _sql: String = "SELECT * FROM projects WHERE id = ? AND accountId = ? AND accountId != '' LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, projectId)
    _argIndex = 2
    _statement.bindString(_argIndex, accountId)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // `false` runs the lookup outside a transaction. The callable runs once, so the pooled query
    // is released in its `finally`, not by a finalizer.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ProjectEntity?> {
      public override fun call(): ProjectEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _columnIndexOfRole: Int = getColumnIndexOrThrow(_cursor, "role")
          val _columnIndexOfResume: Int = getColumnIndexOrThrow(_cursor, "resume")
          val _columnIndexOfJd: Int = getColumnIndexOrThrow(_cursor, "jd")
          val _columnIndexOfAnswerLength: Int = getColumnIndexOrThrow(_cursor, "answerLength")
          val _columnIndexOfAnswerLanguage: Int = getColumnIndexOrThrow(_cursor, "answerLanguage")
          val _columnIndexOfAnswerOrientation: Int = getColumnIndexOrThrow(_cursor, "answerOrientation")
          val _columnIndexOfAnswerStructure: Int = getColumnIndexOrThrow(_cursor, "answerStructure")
          val _columnIndexOfIncludeProjectExperience: Int = getColumnIndexOrThrow(_cursor, "includeProjectExperience")
          val _columnIndexOfIncludeResume: Int = getColumnIndexOrThrow(_cursor, "includeResume")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_cursor, "accountId")
          val _result: ProjectEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: Long
            _tmpId = _cursor.getLong(_columnIndexOfId)
            val _tmpName: String
            _tmpName = _cursor.getString(_columnIndexOfName)
            val _tmpRole: String
            _tmpRole = _cursor.getString(_columnIndexOfRole)
            val _tmpResume: String
            _tmpResume = _cursor.getString(_columnIndexOfResume)
            val _tmpJd: String
            _tmpJd = _cursor.getString(_columnIndexOfJd)
            val _tmpAnswerLength: String
            _tmpAnswerLength = _cursor.getString(_columnIndexOfAnswerLength)
            val _tmpAnswerLanguage: String
            _tmpAnswerLanguage = _cursor.getString(_columnIndexOfAnswerLanguage)
            val _tmpAnswerOrientation: String
            _tmpAnswerOrientation = _cursor.getString(_columnIndexOfAnswerOrientation)
            val _tmpAnswerStructure: String
            _tmpAnswerStructure = _cursor.getString(_columnIndexOfAnswerStructure)
            val _tmpIncludeProjectExperience: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_columnIndexOfIncludeProjectExperience)
            _tmpIncludeProjectExperience = _tmp != 0
            val _tmpIncludeResume: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_columnIndexOfIncludeResume)
            _tmpIncludeResume = _tmp_1 != 0
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt)
            val _tmpAccountId: String
            _tmpAccountId = _cursor.getString(_columnIndexOfAccountId)
            _result = ProjectEntity(_tmpId,_tmpName,_tmpRole,_tmpResume,_tmpJd,_tmpAnswerLength,_tmpAnswerLanguage,_tmpAnswerOrientation,_tmpAnswerStructure,_tmpIncludeProjectExperience,_tmpIncludeResume,_tmpCreatedAt,_tmpAccountId)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // The statement goes back to the pool right after the cursor closes. It must not be used
          // again after this point.
          _statement.release()
        }
      }
    })
  }

  /**
   * The project with the largest `createdAt` wins. If two share that value, SQLite may return
   * either of them.
   */
  public override suspend fun latestProject(accountId: String): ProjectEntity? {
    val _sql: String = "SELECT * FROM projects WHERE accountId = ? AND accountId != '' ORDER BY createdAt DESC LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, accountId)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<ProjectEntity?> {
      public override fun call(): ProjectEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _columnIndexOfRole: Int = getColumnIndexOrThrow(_cursor, "role")
          val _columnIndexOfResume: Int = getColumnIndexOrThrow(_cursor, "resume")
          val _columnIndexOfJd: Int = getColumnIndexOrThrow(_cursor, "jd")
          val _columnIndexOfAnswerLength: Int = getColumnIndexOrThrow(_cursor, "answerLength")
          val _columnIndexOfAnswerLanguage: Int = getColumnIndexOrThrow(_cursor, "answerLanguage")
          val _columnIndexOfAnswerOrientation: Int = getColumnIndexOrThrow(_cursor, "answerOrientation")
          val _columnIndexOfAnswerStructure: Int = getColumnIndexOrThrow(_cursor, "answerStructure")
          val _columnIndexOfIncludeProjectExperience: Int = getColumnIndexOrThrow(_cursor, "includeProjectExperience")
          val _columnIndexOfIncludeResume: Int = getColumnIndexOrThrow(_cursor, "includeResume")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_cursor, "accountId")
          val _result: ProjectEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: Long
            _tmpId = _cursor.getLong(_columnIndexOfId)
            val _tmpName: String
            _tmpName = _cursor.getString(_columnIndexOfName)
            val _tmpRole: String
            _tmpRole = _cursor.getString(_columnIndexOfRole)
            val _tmpResume: String
            _tmpResume = _cursor.getString(_columnIndexOfResume)
            val _tmpJd: String
            _tmpJd = _cursor.getString(_columnIndexOfJd)
            val _tmpAnswerLength: String
            _tmpAnswerLength = _cursor.getString(_columnIndexOfAnswerLength)
            val _tmpAnswerLanguage: String
            _tmpAnswerLanguage = _cursor.getString(_columnIndexOfAnswerLanguage)
            val _tmpAnswerOrientation: String
            _tmpAnswerOrientation = _cursor.getString(_columnIndexOfAnswerOrientation)
            val _tmpAnswerStructure: String
            _tmpAnswerStructure = _cursor.getString(_columnIndexOfAnswerStructure)
            val _tmpIncludeProjectExperience: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_columnIndexOfIncludeProjectExperience)
            _tmpIncludeProjectExperience = _tmp != 0
            val _tmpIncludeResume: Boolean
            val _tmp_1: Int
            _tmp_1 = _cursor.getInt(_columnIndexOfIncludeResume)
            _tmpIncludeResume = _tmp_1 != 0
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt)
            val _tmpAccountId: String
            _tmpAccountId = _cursor.getString(_columnIndexOfAccountId)
            _result = ProjectEntity(_tmpId,_tmpName,_tmpRole,_tmpResume,_tmpJd,_tmpAnswerLength,_tmpAnswerLanguage,_tmpAnswerOrientation,_tmpAnswerStructure,_tmpIncludeProjectExperience,_tmpIncludeResume,_tmpCreatedAt,_tmpAccountId)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Rows come back in ascending `seq` order. A session that is unknown or owned by another account
   * yields an empty list, not null.
   */
  public override suspend fun qaForSession(sessionId: String, accountId: String): List<QaEntity> {
    val _sql: String = "SELECT q.* FROM qa q JOIN sessions s ON s.id = q.sessionId JOIN projects p ON p.id = s.projectId WHERE q.sessionId = ? AND p.accountId = ? AND p.accountId != '' ORDER BY q.seq"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    // The session id and account are bound in the same order as their placeholders in the WHERE
    // clause.
    _statement.bindString(_argIndex, sessionId)
    _argIndex = 2
    _statement.bindString(_argIndex, accountId)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<QaEntity>> {
      public override fun call(): List<QaEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_cursor, "sessionId")
          val _columnIndexOfSeq: Int = getColumnIndexOrThrow(_cursor, "seq")
          val _columnIndexOfResponseId: Int = getColumnIndexOrThrow(_cursor, "responseId")
          val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_cursor, "question")
          val _columnIndexOfAnswer: Int = getColumnIndexOrThrow(_cursor, "answer")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_cursor, "favorite")
          val _result: MutableList<QaEntity> = ArrayList<QaEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: QaEntity
            val _tmpSessionId: String
            _tmpSessionId = _cursor.getString(_columnIndexOfSessionId)
            val _tmpSeq: Int
            _tmpSeq = _cursor.getInt(_columnIndexOfSeq)
            val _tmpResponseId: String
            _tmpResponseId = _cursor.getString(_columnIndexOfResponseId)
            val _tmpQuestion: String
            _tmpQuestion = _cursor.getString(_columnIndexOfQuestion)
            val _tmpAnswer: String
            _tmpAnswer = _cursor.getString(_columnIndexOfAnswer)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt)
            val _tmpFavorite: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_columnIndexOfFavorite)
            // Any non-zero stored flag reads as a favorite, matching how `setFavorite` writes 1 or
            // 0.
            _tmpFavorite = _tmp != 0
            _item = QaEntity(_tmpSessionId,_tmpSeq,_tmpResponseId,_tmpQuestion,_tmpAnswer,_tmpCreatedAt,_tmpFavorite)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Only rows flagged 1 are returned, and the most recently created answer comes first.
   */
  public override fun observeFavorites(accountId: String): Flow<List<QaEntity>> {
    val _sql: String = "SELECT q.* FROM qa q JOIN sessions s ON s.id = q.sessionId JOIN projects p ON p.id = s.projectId WHERE favorite = 1 AND p.accountId = ? AND p.accountId != '' ORDER BY q.createdAt DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, accountId)
    // All three tables are watched because unfavoriting, deleting a session or removing a project
    // can each change which rows qualify.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("qa", "sessions", "projects"), object : Callable<List<QaEntity>> {
      public override fun call(): List<QaEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_cursor, "sessionId")
          val _columnIndexOfSeq: Int = getColumnIndexOrThrow(_cursor, "seq")
          val _columnIndexOfResponseId: Int = getColumnIndexOrThrow(_cursor, "responseId")
          val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_cursor, "question")
          val _columnIndexOfAnswer: Int = getColumnIndexOrThrow(_cursor, "answer")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _columnIndexOfFavorite: Int = getColumnIndexOrThrow(_cursor, "favorite")
          val _result: MutableList<QaEntity> = ArrayList<QaEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: QaEntity
            val _tmpSessionId: String
            _tmpSessionId = _cursor.getString(_columnIndexOfSessionId)
            val _tmpSeq: Int
            _tmpSeq = _cursor.getInt(_columnIndexOfSeq)
            val _tmpResponseId: String
            _tmpResponseId = _cursor.getString(_columnIndexOfResponseId)
            val _tmpQuestion: String
            _tmpQuestion = _cursor.getString(_columnIndexOfQuestion)
            val _tmpAnswer: String
            _tmpAnswer = _cursor.getString(_columnIndexOfAnswer)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt)
            val _tmpFavorite: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_columnIndexOfFavorite)
            _tmpFavorite = _tmp != 0
            _item = QaEntity(_tmpSessionId,_tmpSeq,_tmpResponseId,_tmpQuestion,_tmpAnswer,_tmpCreatedAt,_tmpFavorite)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override suspend fun setFavorite(
    sessionId: String,
    seq: Int,
    favorite: Boolean,
    accountId: String,
  ): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // Boolean-to-integer conversion and all four bindings happen before the transaction, in the
      // same order as the statement's placeholders.
      val _stmt: SupportSQLiteStatement = __preparedStmtOfSetFavorite.acquire()
      var _argIndex: Int = 1
      // The flag is stored as 1 or 0. `observeFavorites` selects rows with exactly `favorite = 1`.
      val _tmp: Int = if (favorite) 1 else 0
      _stmt.bindLong(_argIndex, _tmp.toLong())
      _argIndex = 2
      _stmt.bindString(_argIndex, sessionId)
      _argIndex = 3
      _stmt.bindLong(_argIndex, seq.toLong())
      _argIndex = 4
      _stmt.bindString(_argIndex, accountId)
      try {
        __db.beginTransaction()
        try {
          // The affected-row count is ignored. A non-matching session, sequence number or account
          // is a silent no-op.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfSetFavorite.release(_stmt)
      }
    }
  })

  /**
   * Sets `endedAt` and forces the state to `'Idle'`. Once a session has an end time,
   * `recoverableSession` no longer returns it.
   */
  public override suspend fun endSession(sessionId: String, endedAt: Long): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfEndSession.acquire()
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, endedAt)
      _argIndex = 2
      _stmt.bindString(_argIndex, sessionId)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfEndSession.release(_stmt)
      }
    }
  })

  /**
   * Finds the newest unfinished session started at or after `since`. For example, with `since`
   * 1000 and open sessions started at 900 and 1200, plus an ended one at 1500, it returns the
   * session started at 1200. With no match, it returns null.
   */
  public override suspend fun recoverableSession(since: Long, accountId: String): SessionEntity? {
    val _sql: String = "SELECT s.* FROM sessions s JOIN projects p ON p.id = s.projectId WHERE p.accountId = ? AND p.accountId != '' AND endedAt IS NULL AND startedAt >= ? ORDER BY startedAt DESC LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, accountId)
    _argIndex = 2
    _statement.bindLong(_argIndex, since)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<SessionEntity?> {
      public override fun call(): SessionEntity? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfProjectId: Int = getColumnIndexOrThrow(_cursor, "projectId")
          val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_cursor, "startedAt")
          val _columnIndexOfEndedAt: Int = getColumnIndexOrThrow(_cursor, "endedAt")
          val _columnIndexOfState: Int = getColumnIndexOrThrow(_cursor, "state")
          val _result: SessionEntity?
          if (_cursor.moveToFirst()) {
            val _tmpId: String
            _tmpId = _cursor.getString(_columnIndexOfId)
            val _tmpProjectId: Long
            _tmpProjectId = _cursor.getLong(_columnIndexOfProjectId)
            val _tmpStartedAt: Long
            _tmpStartedAt = _cursor.getLong(_columnIndexOfStartedAt)
            val _tmpEndedAt: Long?
            if (_cursor.isNull(_columnIndexOfEndedAt)) {
              _tmpEndedAt = null
            } else {
              _tmpEndedAt = _cursor.getLong(_columnIndexOfEndedAt)
            }
            val _tmpState: String
            _tmpState = _cursor.getString(_columnIndexOfState)
            _result = SessionEntity(_tmpId,_tmpProjectId,_tmpStartedAt,_tmpEndedAt,_tmpState)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Lines come back in ascending `seq` order. An unknown session, or one belonging to another
   * account, yields an empty list.
   */
  public override suspend fun transcriptsForSession(sessionId: String, accountId: String):
      List<TranscriptEntity> {
    val _sql: String = "SELECT t.* FROM transcripts t JOIN sessions s ON s.id = t.sessionId JOIN projects p ON p.id = s.projectId WHERE t.sessionId = ? AND p.accountId = ? AND p.accountId != '' ORDER BY t.seq"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, sessionId)
    _argIndex = 2
    _statement.bindString(_argIndex, accountId)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<TranscriptEntity>> {
      public override fun call(): List<TranscriptEntity> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_cursor, "sessionId")
          val _columnIndexOfSeq: Int = getColumnIndexOrThrow(_cursor, "seq")
          val _columnIndexOfSpeaker: Int = getColumnIndexOrThrow(_cursor, "speaker")
          val _columnIndexOfText: Int = getColumnIndexOrThrow(_cursor, "text")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_cursor, "createdAt")
          val _result: MutableList<TranscriptEntity> = ArrayList<TranscriptEntity>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: TranscriptEntity
            val _tmpSessionId: String
            _tmpSessionId = _cursor.getString(_columnIndexOfSessionId)
            val _tmpSeq: Int
            _tmpSeq = _cursor.getInt(_columnIndexOfSeq)
            val _tmpSpeaker: String
            _tmpSpeaker = _cursor.getString(_columnIndexOfSpeaker)
            val _tmpText: String
            _tmpText = _cursor.getString(_columnIndexOfText)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt)
            // The constructor arguments follow `TranscriptEntity`'s parameter order. Reordering
            // that class's fields requires matching this call.
            _item = TranscriptEntity(_tmpSessionId,_tmpSeq,_tmpSpeaker,_tmpText,_tmpCreatedAt)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public companion object {
    /**
     * Returns an empty list because every column here maps directly to a string, integer or
     * boolean, so no type converters have to be supplied.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
