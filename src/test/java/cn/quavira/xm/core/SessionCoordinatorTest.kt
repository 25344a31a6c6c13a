/*
 * Tests SessionCoordinator against the shared StandIn server, with a fresh in-memory Room
 * database, the real SettingsStore and API clients. A helper signs in and begins a session on a
 * new project. A second helper feeds a recognised question and asks it. The tests then poll the
 * coordinator's snapshot until the ask ends in an error or a completed answer. Work on the
 * coordinator runs inside onMain, and tearDown ends the session before closing the database.
 */
package cn.quavira.xm.core

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import cn.quavira.xm.data.AppDatabase
import cn.quavira.xm.data.ProjectEntity
import cn.quavira.xm.data.SettingsStore
import cn.quavira.xm.network.AnswerClient
import cn.quavira.xm.network.ApiClient
import cn.quavira.xm.testing.StandIn
import cn.quavira.xm.testing.onMain
import cn.quavira.xm.testing.settle
import cn.quavira.xm.testing.waitOnMain
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionCoordinatorTest {
    private val server = StandIn.server
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val settings = SettingsStore(context)
    private val api = ApiClient()
    /**
     * Set by the coordinator's stopCapture callback, so a test can see that capture was stopped.
     */
    private var captureStopped = false
    private val coordinator = SessionCoordinator(database.dao(), settings, AnswerClient(), api, stopCapture = { captureStopped = true })

    /**
     * Ends the session and lets its last billing writes finish: a DataStore edit left half-way on
     * this test's main looper would hold the process-wide store for the next test.
     */
    @After
    fun tearDown() {
        // Ends the session before the database closes, and settle lets pending main-looper work
        // run out first.
        onMain { coordinator.end() }
        settle()
        database.close()
    }

    /** Signs in against the stand-in and starts a session on a new project; returns the account id. */
    private fun signedInSession(phone: String): String = onMain {
        // Uses the real login flow and saves the result, so the settings hold the same account the
        // coordinator is bound to.
        val login = api.login(phone, StandIn.code(api, phone), settings.installId())
        settings.saveAuth(login.phone, login.accountId, login.token)
        coordinator.bindAccount(login.accountId)
        // The project is inserted under the signed-in account, so the coordinator's account-scoped
        // reads can find it.
        val project = database.dao().insertProject(ProjectEntity(name = "后端", jd = "数据库", accountId = login.accountId))
        coordinator.begin(project)
        login.accountId
    }

    /** A question heard while answering is manual waits as pending; the user then asks it. */
    private fun askHeardQuestion(question: String) = onMain {
        // While answering is manual, a recognised question is only held as pending; askPending
        // returns true when it actually sends the question.
        coordinator.askRecognized(question)
        assertEquals(question, coordinator.snapshot.value.pendingQuestion)
        assertTrue(coordinator.askPending())
    }

    @Test
    fun unpaidAskPausesWithTheServersMessage() {
        // This phone has no points entry on the server, so the ask is refused.
        signedInSession("13800000003")
        askHeardQuestion("你们的数据库怎么分库分表？")
        waitOnMain { coordinator.snapshot.value.error != null }
        val snapshot = coordinator.snapshot.value
        assertEquals("点数不足，请先充值后再使用", snapshot.error)
        assertEquals(SessionState.Paused, snapshot.sessionState)
        assertTrue(captureStopped)
        assertTrue(snapshot.qa.isEmpty())
    }

    @Test
    fun paidAskStreamsTheAnswerAndSavesIt() {
        // Gives this phone 30 points before sign-in, so the ask is paid for.
        server.points["13800000004"] = 30L
        val account = signedInSession("13800000004")
        askHeardQuestion("介绍一下你做过的项目")
        waitOnMain { coordinator.snapshot.value.qa.firstOrNull()?.completed == true }
        val answer = coordinator.snapshot.value.qa.single()
        assertTrue(answer.answer.contains("介绍一下你做过的项目"))
        assertEquals(null, answer.failedReason)

        onMain {
            // flushWrites runs first, so the session and its answer are in the tables before the
            // reads below.
            coordinator.flushWrites()
            // A null project filter lists every session of the account, and this test made exactly
            // one.
            val session = database.dao().observeHistory(null, account).first().single()
            assertEquals(1, session.qaCount)
            assertEquals(answer.answer, database.dao().qaForSession(session.id, account).single().answer)
        }
    }
}
