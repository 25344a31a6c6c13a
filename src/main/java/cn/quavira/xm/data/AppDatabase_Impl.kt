/*
 * Implements the Room database for schema version 3: it creates four tables, checks an existing
 * file against the same expected schema, and serves one lazily built AppDao. Room drives the flow
 * through the RoomOpenHelper delegate built in createOpenHelper: createAllTables on a fresh file,
 * onPreMigrate and onValidateSchema around upgrades, and onOpen on every open. The SQL in
 * createAllTables and the TableInfo objects in onValidateSchema describe the same tables, so a
 * change to one must be mirrored in the other and in the identity hash. clearAllTables and the
 * invalidation tracker name the same four tables.
 */
package cn.quavira.xm.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class AppDatabase_Impl : AppDatabase() {
    /**
     * Volatile so that the unlocked null check in dao() sees an instance another thread has fully
     * published under the lock.
     */
    @Volatile
    private var _appDao: AppDao? = null

    /**
     * Room calls the delegate below when it creates, upgrades, validates or opens the file; the
     * returned helper is what Room uses for every connection.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openHelper = RoomOpenHelper(
            configuration = config,
            delegate = object : RoomOpenHelper.Delegate(3) {
                override fun createAllTables(db: SupportSQLiteDatabase) {
                    // AUTOINCREMENT keeps project ids from being reused after deletes.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `projects` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `role` TEXT NOT NULL, `resume` TEXT NOT NULL, `jd` TEXT NOT NULL, `answerLength` TEXT NOT NULL, `answerLanguage` TEXT NOT NULL, `answerOrientation` TEXT NOT NULL, `answerStructure` TEXT NOT NULL, `includeProjectExperience` INTEGER NOT NULL, `includeResume` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `accountId` TEXT NOT NULL)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `sessions` (`id` TEXT NOT NULL, `projectId` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `endedAt` INTEGER, `state` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`projectId`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    db.execSQL("CREATE INDEX IF NOT EXISTS `index_sessions_projectId` ON `sessions` (`projectId`)")
                    // The composite key makes seq unique within a session, so (session "a", seq 1)
                    // and (session "b", seq 1) can both exist; qa has no foreign key, so its rows
                    // are not cascaded when a session is deleted.
                    db.execSQL("CREATE TABLE IF NOT EXISTS `qa` (`sessionId` TEXT NOT NULL, `seq` INTEGER NOT NULL, `responseId` TEXT NOT NULL, `question` TEXT NOT NULL, `answer` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, PRIMARY KEY(`sessionId`, `seq`))")
                    db.execSQL("CREATE INDEX IF NOT EXISTS `index_qa_sessionId` ON `qa` (`sessionId`)")
                    db.execSQL("CREATE TABLE IF NOT EXISTS `transcripts` (`sessionId` TEXT NOT NULL, `seq` INTEGER NOT NULL, `speaker` TEXT NOT NULL, `text` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`sessionId`, `seq`))")
                    db.execSQL("CREATE INDEX IF NOT EXISTS `index_transcripts_sessionId` ON `transcripts` (`sessionId`)")
                    // Room reads the stored hash on open and compares it with identityHash to
                    // detect a schema change made without a version bump.
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2818047678ca7760a8dc9b9c43988a60')")
                }

                // Used on a destructive migration; the callbacks are told only after all four
                // tables are gone, and createAllTables then rebuilds them.
                override fun dropAllTables(db: SupportSQLiteDatabase) {
                    db.execSQL("DROP TABLE IF EXISTS `projects`")
                    db.execSQL("DROP TABLE IF EXISTS `sessions`")
                    db.execSQL("DROP TABLE IF EXISTS `qa`")
                    db.execSQL("DROP TABLE IF EXISTS `transcripts`")
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (callback in _callbacks) {
                            callback.onDestructiveMigration(db)
                        }
                    }
                }

                // Runs after createAllTables on a fresh file, so callbacks see the empty tables.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (callback in _callbacks) {
                            callback.onCreate(db)
                        }
                    }
                }

                // mDatabase is set first because the invalidation tracker and the callbacks below
                // work through it.
                override fun onOpen(db: SupportSQLiteDatabase) {
                    mDatabase = db
                    // SQLite leaves foreign key enforcement off on each new connection, so without
                    // this the CASCADE on sessions would never fire.
                    db.execSQL("PRAGMA foreign_keys = ON")
                    internalInitInvalidationTracker(db)
                    val _callbacks = mCallbacks
                    if (_callbacks != null) {
                        for (callback in _callbacks) {
                            callback.onOpen(db)
                        }
                    }
                }

                // No FTS tables are created here, so normally no trigger matches the prefix and
                // nothing is dropped.
                override fun onPreMigrate(db: SupportSQLiteDatabase) {
                    // Drop FTS content sync triggers before migrating
                    val triggerNames = buildList {
                        // The names are collected and the cursor closed before any DROP runs, so
                        // the schema is not changed while sqlite_master is still being read.
                        db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                            while (cursor.moveToNext()) {
                                add(cursor.getString(0))
                            }
                        }
                    }
                    for (triggerName in triggerNames) {
                        if (triggerName.startsWith("room_fts_content_sync_")) {
                            db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
                        }
                    }
                }

                // Intentionally empty: nothing needs restoring after a migration.
                override fun onPostMigrate(db: SupportSQLiteDatabase) {
                }

                // Each table's expected shape is compared with what TableInfo.read finds in the
                // file; the first mismatch returns false with an Expected/Found message, which
                // Room treats as a failed migration, so later tables are not checked.
                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    val _columnsProjects = mutableMapOf<String, Column>()
                    // primaryKeyPosition 1 marks the first key column and 0 a column outside the
                    // key.
                    _columnsProjects.put("id", Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
                    _columnsProjects.put("name", Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    _columnsProjects.put("role", Column(name = "role", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    _columnsProjects.put("resume", Column(name = "resume", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    _columnsProjects.put("jd", Column(name = "jd", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    _columnsProjects.put("answerLength", Column(name = "answerLength", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    _columnsProjects.put("answerLanguage", Column(name = "answerLanguage", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    _columnsProjects.put("answerOrientation", Column(name = "answerOrientation", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    _columnsProjects.put("answerStructure", Column(name = "answerStructure", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    _columnsProjects.put("includeProjectExperience", Column(name = "includeProjectExperience", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    _columnsProjects.put("includeResume", Column(name = "includeResume", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    _columnsProjects.put("createdAt", Column(name = "createdAt", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    _columnsProjects.put("accountId", Column(name = "accountId", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    val _foreignKeysProjects = mutableSetOf<ForeignKey>()
                    val _indicesProjects = mutableSetOf<Index>()
                    val _infoProjects = TableInfo(name = "projects", columns = _columnsProjects, foreignKeys = _foreignKeysProjects, indices = _indicesProjects)
                    val _existingProjects = TableInfo.read(db, "projects")
                    if (!_infoProjects.equals(_existingProjects)) {
                        return RoomOpenHelper.ValidationResult(false, "projects(cn.quavira.xm.data.ProjectEntity).\n Expected:\n" + _infoProjects + "\n Found:\n" + _existingProjects)
                    }
                    val _columnsSessions = mutableMapOf<String, Column>()
                    _columnsSessions.put("id", Column(name = "id", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
                    _columnsSessions.put("projectId", Column(name = "projectId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    _columnsSessions.put("startedAt", Column(name = "startedAt", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    // The only nullable column in the schema, matching endedAt's lack of NOT NULL
                    // in the CREATE statement.
                    _columnsSessions.put("endedAt", Column(name = "endedAt", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    _columnsSessions.put("state", Column(name = "state", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    val _foreignKeysSessions = mutableSetOf<ForeignKey>()
                    // Must match the FOREIGN KEY clause of the sessions CREATE statement exactly,
                    // including CASCADE and NO ACTION, or validation fails.
                    _foreignKeysSessions.add(
                        ForeignKey(
                            referenceTable = "projects",
                            onDelete = "CASCADE",
                            onUpdate = "NO ACTION",
                            columnNames = listOf("projectId"),
                            referenceColumnNames = listOf("id")
                        )
                    )
                    val _indicesSessions = mutableSetOf<Index>()
                    // Name, uniqueness and ASC order must match the CREATE INDEX for sessions.
                    _indicesSessions.add(Index(name = "index_sessions_projectId", unique = false, columns = listOf("projectId"), orders = listOf("ASC")))
                    val _infoSessions = TableInfo(name = "sessions", columns = _columnsSessions, foreignKeys = _foreignKeysSessions, indices = _indicesSessions)
                    val _existingSessions = TableInfo.read(db, "sessions")
                    if (!_infoSessions.equals(_existingSessions)) {
                        return RoomOpenHelper.ValidationResult(false, "sessions(cn.quavira.xm.data.SessionEntity).\n Expected:\n" + _infoSessions + "\n Found:\n" + _existingSessions)
                    }
                    val _columnsQa = mutableMapOf<String, Column>()
                    // Positions 1 and 2 follow PRIMARY KEY(`sessionId`, `seq`); swapping them
                    // would make validation fail against the created table.
                    _columnsQa.put("sessionId", Column(name = "sessionId", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
                    _columnsQa.put("seq", Column(name = "seq", type = "INTEGER", notNull = true, primaryKeyPosition = 2, defaultValue = null, createdFrom = 1))
                    _columnsQa.put("responseId", Column(name = "responseId", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    _columnsQa.put("question", Column(name = "question", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    _columnsQa.put("answer", Column(name = "answer", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    _columnsQa.put("createdAt", Column(name = "createdAt", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    _columnsQa.put("favorite", Column(name = "favorite", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    // Left empty because the qa table is created without a foreign key.
                    val _foreignKeysQa = mutableSetOf<ForeignKey>()
                    val _indicesQa = mutableSetOf<Index>()
                    _indicesQa.add(Index(name = "index_qa_sessionId", unique = false, columns = listOf("sessionId"), orders = listOf("ASC")))
                    val _infoQa = TableInfo(name = "qa", columns = _columnsQa, foreignKeys = _foreignKeysQa, indices = _indicesQa)
                    val _existingQa = TableInfo.read(db, "qa")
                    if (!_infoQa.equals(_existingQa)) {
                        return RoomOpenHelper.ValidationResult(false, "qa(cn.quavira.xm.data.QaEntity).\n Expected:\n" + _infoQa + "\n Found:\n" + _existingQa)
                    }
                    val _columnsTranscripts = mutableMapOf<String, Column>()
                    _columnsTranscripts.put("sessionId", Column(name = "sessionId", type = "TEXT", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = 1))
                    // As in qa, seq is the second key column after sessionId.
                    _columnsTranscripts.put("seq", Column(name = "seq", type = "INTEGER", notNull = true, primaryKeyPosition = 2, defaultValue = null, createdFrom = 1))
                    _columnsTranscripts.put("speaker", Column(name = "speaker", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    _columnsTranscripts.put("text", Column(name = "text", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    _columnsTranscripts.put("createdAt", Column(name = "createdAt", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = 1))
                    val _foreignKeysTranscripts = mutableSetOf<ForeignKey>()
                    val _indicesTranscripts = mutableSetOf<Index>()
                    _indicesTranscripts.add(Index(name = "index_transcripts_sessionId", unique = false, columns = listOf("sessionId"), orders = listOf("ASC")))
                    val _infoTranscripts = TableInfo(name = "transcripts", columns = _columnsTranscripts, foreignKeys = _foreignKeysTranscripts, indices = _indicesTranscripts)
                    val _existingTranscripts = TableInfo.read(db, "transcripts")
                    if (!_infoTranscripts.equals(_existingTranscripts)) {
                        return RoomOpenHelper.ValidationResult(false, "transcripts(cn.quavira.xm.data.TranscriptEntity).\n Expected:\n" + _infoTranscripts + "\n Found:\n" + _existingTranscripts)
                    }
                    // Reached only when all four tables match.
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            identityHash = "2818047678ca7760a8dc9b9c43988a60",
            legacyHash = "2818047678ca7760a8dc9b9c43988a60",
        )
        // Wraps the Room delegate in a platform helper from the builder's factory; the name comes
        // from the builder's configuration.
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build()
        )
    }

    /**
     * Tracks changes to the four tables so observers can be notified; the two maps are empty
     * because there are no views or shadow tables to map.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this,
        mutableMapOf<String, String>(),
        mutableMapOf<String, MutableSet<String>>(),
        "projects", "sessions", "qa", "transcripts"
    )

    public override fun clearAllTables() {
        // Throws when called on the main thread unless the builder allows main-thread queries.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            // Defers foreign key checks to commit, so the order of the DELETEs below cannot trip
            // the sessions-to-projects constraint midway.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            // Deleting projects also cascades to sessions while foreign keys are on; the explicit
            // DELETE on sessions covers any rows left over.
            _db.execSQL("DELETE FROM `projects`")
            _db.execSQL("DELETE FROM `sessions`")
            _db.execSQL("DELETE FROM `qa`")
            _db.execSQL("DELETE FROM `transcripts`")
            super.setTransactionSuccessful()
        } finally {
            // Runs even when a DELETE throws, so the transaction is always closed, and it is
            // rolled back if setTransactionSuccessful was not reached.
            super.endTransaction()
            // Forces the write-ahead log into the main file so the deleted data does not linger
            // there.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM cannot run inside a transaction, so it is skipped when this call is nested in
            // an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * No auto migrations are declared, so Room receives an empty list and relies on manual
     * migrations only.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = mutableListOf<Migration>()
        return _autoMigrations
    }

    /**
     * Empty because no auto migration needs a spec class.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = mutableSetOf<Class<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Maps the DAO to the converter classes its implementation reports, so Room can check that
     * each required converter is supplied.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = mutableMapOf<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(AppDao::class.java, AppDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * Double-checked locking: the fast path skips the lock once the DAO exists, and the second
     * null check inside synchronized ensures two racing callers still share one AppDao_Impl.
     */
    public override fun dao(): AppDao {
        val _result = if (_appDao != null) {
            _appDao!!
        } else {
            synchronized(this) {
                if (_appDao == null) {
                    _appDao = AppDao_Impl(this)
                }
                _appDao!!
            }
        }
        return _result
    }
}
