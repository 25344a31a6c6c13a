/*
 * Tests AppDao on the same file and migrations that XmApplication uses. Every read and write is
 * scoped to an account id, so each test writes under a1 and checks that a2 or the empty account
 * sees nothing. setUp opens the database and tearDown closes it. The migration test closes it,
 * rebuilds the file at versions 1 and 2, reopens it, and leaves it open again at the end so
 * tearDown still has something to close.
 */
package cn.quavira.xm.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.test.core.app.ApplicationProvider
import cn.quavira.xm.migrateDatabaseToV2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDaoTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var database: AppDatabase
    private lateinit var dao: AppDao

    /** Opened as XmApplication opens it: the file xiaomian.db with both migrations. */
    private fun open(): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "xiaomian.db")
            .addMigrations(AppDatabase.accountMigration, Migration(1, 2) { db -> migrateDatabaseToV2(db) })
            .allowMainThreadQueries()
            .build()

    @Before
    fun setUp() {
        database = open()
        dao = database.dao()
    }

    @After
    fun tearDown() = database.close()

    /**
     * Inserts a project owned by the account and one unfinished session for it; returns the
     * project's generated id.
     */
    private suspend fun projectWithSession(account: String, name: String, sessionId: String): Long {
        val id = dao.insertProject(ProjectEntity(name = name, accountId = account, createdAt = 10))
        dao.upsertSession(SessionEntity(id = sessionId, projectId = id, startedAt = 100))
        return id
    }

    @Test
    fun writesAndReadsThroughTheDaoScopedToTheAccount() = runBlocking {
        val id = projectWithSession("a1", "后端", "s1")
        // The rows are inserted with seq 2 before seq 1, and the read below must return them
        // ordered as 1 then 2.
        dao.upsertQa(QaEntity("s1", 2, "r2", "问二", "答二", 300))
        dao.upsertQa(QaEntity("s1", 1, "r1", "问一", "答一", 200))
        dao.upsertTranscript(TranscriptEntity("s1", 1, "面试官", "你好", 150))

        assertEquals(listOf("后端"), dao.observeProjects("a1").first().map { it.name })
        assertEquals(listOf(1, 2), dao.qaForSession("s1", "a1").map { it.seq })
        assertEquals(listOf("你好"), dao.transcriptsForSession("s1", "a1").map { it.text })
        // s1 has no end time yet, so it is recoverable; after endSession at 400 the same query
        // returns null.
        assertEquals("s1", dao.recoverableSession(50, "a1")?.id)
        // Another account, or the empty one, sees none of it.
        assertTrue(dao.observeProjects("a2").first().isEmpty())
        assertNull(dao.project(id, "a2"))
        assertTrue(dao.qaForSession("s1", "a2").isEmpty())
        assertTrue(dao.transcriptsForSession("s1", "").isEmpty())

        dao.endSession("s1", 400)
        assertNull(dao.recoverableSession(50, "a1"))
    }

    @Test
    fun favouritesAndHistoryCounts() = runBlocking {
        projectWithSession("a1", "后端", "s1")
        val other = projectWithSession("a1", "前端", "s2")
        dao.upsertQa(QaEntity("s1", 1, "r1", "问一", "答一", 200))
        dao.upsertQa(QaEntity("s1", 2, "r2", "问二", "答二", 300))

        // A favourite set with the wrong account changes nothing, so only r2 ends up favourited
        // for a1.
        dao.setFavorite("s1", 2, true, "a1")
        dao.setFavorite("s1", 1, true, "a2")
        assertEquals(listOf("r2"), dao.observeFavorites("a1").first().map { it.responseId })

        val history = dao.observeHistory(null, "a1").first()
        // Sessions with no answers are still listed, with a count of 0: s1 has 2 and s2 has 0.
        assertEquals(mapOf("s1" to 2, "s2" to 0), history.associate { it.id to it.qaCount })
        assertEquals(listOf("前端"), dao.observeHistory(other, "a1").first().map { it.projectName })
        assertTrue(dao.observeHistory(null, "a2").first().isEmpty())
    }

    @Test
    fun deletingAProjectDeletesItsSessionsAnswersAndTranscripts() = runBlocking {
        val id = projectWithSession("a1", "后端", "s1")
        dao.upsertQa(QaEntity("s1", 1, "r1", "问一", "答一", 200))
        dao.upsertTranscript(TranscriptEntity("s1", 1, "面试官", "你好", 150))

        // Deleting under the wrong account leaves the project and its session in place.
        dao.deleteProject(id, "a2")
        assertEquals(1, dao.observeHistory(null, "a1").first().size)

        dao.deleteProject(id, "a1")
        assertTrue(dao.observeHistory(null, "a1").first().isEmpty())
        // Raw counts show that the project's deletion also removed the child rows in all three
        // tables.
        val counts = listOf("sessions", "qa", "transcripts").map { table ->
            database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }
        }
        assertEquals(listOf(0, 0, 0), counts)
    }

    @Test
    fun updateProjectRefusesAnotherAccountsProject() = runBlocking {
        val id = projectWithSession("a1", "后端", "s1")
        // Updating another account's project throws IllegalStateException.
        val moved = runCatching { dao.updateProject(ProjectEntity(id = id, name = "改", accountId = "a2"), "a2") }
        assertTrue(moved.exceptionOrNull() is IllegalStateException)
        // Under the owning account the name changes, but accountId stays a1 even though the entity
        // passed in says a2.
        dao.updateProject(ProjectEntity(id = id, name = "改", accountId = "a2"), "a1")
        assertEquals("a1", dao.project(id, "a1")?.accountId)
        assertEquals("改", dao.project(id, "a1")?.name)
    }

    @Test
    fun oldDatabasesMigrateToVersionThree() = runBlocking {
        database.close()
        for (version in listOf(1, 2)) {
            // Each pass starts from a deleted file, then writes either an empty database or the
            // hand-built version 2 schema.
            context.deleteDatabase("xiaomian.db")
            SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("xiaomian.db"), null).use { db ->
                if (version == 2) {
                    // Builds the version 2 tables by hand, including Room's master table, but none
                    // has an accountId column.
                    db.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    db.execSQL("CREATE TABLE `projects` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `role` TEXT NOT NULL, `resume` TEXT NOT NULL, `jd` TEXT NOT NULL, `answerLength` TEXT NOT NULL, `answerLanguage` TEXT NOT NULL, `answerOrientation` TEXT NOT NULL, `answerStructure` TEXT NOT NULL, `includeProjectExperience` INTEGER NOT NULL, `includeResume` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)")
                    db.execSQL("INSERT INTO projects VALUES (7, '旧项目', '', '', '', 'Standard', 'Chinese', 'Technical', 'ConclusionFirst', 1, 1, 5)")
                    // Version 2 already held the other tables.
                    db.execSQL("CREATE TABLE `sessions` (`id` TEXT NOT NULL, `projectId` INTEGER NOT NULL, `startedAt` INTEGER NOT NULL, `endedAt` INTEGER, `state` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`projectId`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                    db.execSQL("CREATE INDEX `index_sessions_projectId` ON `sessions` (`projectId`)")
                    db.execSQL("CREATE TABLE `qa` (`sessionId` TEXT NOT NULL, `seq` INTEGER NOT NULL, `responseId` TEXT NOT NULL, `question` TEXT NOT NULL, `answer` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, PRIMARY KEY(`sessionId`, `seq`))")
                    db.execSQL("CREATE INDEX `index_qa_sessionId` ON `qa` (`sessionId`)")
                    db.execSQL("CREATE TABLE `transcripts` (`sessionId` TEXT NOT NULL, `seq` INTEGER NOT NULL, `speaker` TEXT NOT NULL, `text` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`sessionId`, `seq`))")
                    db.execSQL("CREATE INDEX `index_transcripts_sessionId` ON `transcripts` (`sessionId`)")
                }
                // The stored version decides which migrations Room runs when open() follows.
                db.version = version
            }
            database = open()
            dao = database.dao()
            if (version == 2) {
                // The old project now has the empty account, which no account-scoped read matches.
                val account = database.openHelper.readableDatabase.query("SELECT accountId FROM projects WHERE id = 7")
                    .use { it.moveToFirst(); it.getString(0) }
                // The migrated project gets the empty string as its account, not null.
                assertEquals("", account)
            }
            projectWithSession("a1", "新项目", "s$version")
            // Only the new project is counted for a1; the migrated one sits under the empty
            // account.
            assertEquals(1, dao.observeProjects("a1").first().size)
            database.close()
        }
        // Reopened so tearDown has an open database to close.
        database = open()
    }
}
