/*
 * Tests ApiClient and AnswerClient against the shared StandIn server, running each test body on
 * the main thread through onMain. One test covers sign-in with a wrong and then the right SMS
 * code, and token verification. The other marks the primary host as failing, to show that a
 * single-attempt call gets the 503 while a streamed answer still completes.
 */
package cn.quavira.xm.network

import cn.quavira.xm.core.AnswerMessage
import cn.quavira.xm.core.AnswerSettings
import cn.quavira.xm.testing.StandIn
import cn.quavira.xm.testing.onMain
import cn.quavira.xm.testing.waitOnMain
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private val server = StandIn.server
    private val api = ApiClient()

    /**
     * The server is shared by all tests, so the failing host is cleared to keep it from affecting
     * later ones.
     */
    @After
    fun tearDown() = server.failingHosts.clear()

    @Test
    fun signInWithTheSmsCode() = onMain {
        val phone = "13800000001"
        val code = StandIn.code(api, phone)
        // Always picks a code that differs from the real one, and the server rejects it with a 4xx
        // status.
        val wrong = runCatching { api.login(phone, if (code == "000000") "111111" else "000000", "install-1") }
        assertTrue((wrong.exceptionOrNull() as ApiException).status!! in 400..499)

        val login = api.login(phone, code, "install-1")
        assertEquals(phone, login.phone)
        assertTrue(login.accountId.toLong() > 0)
        api.verify(login.token)
        // An unknown token is refused with 401.
        assertEquals(401, (runCatching { api.verify("not-a-token") }.exceptionOrNull() as ApiException).status)
    }

    @Test
    fun failsOverToTheSecondBaseOn5xx() = onMain {
        val phone = "13800000002"
        // Every call to this host now gets a 5xx, so login only succeeds by moving on to the
        // second base.
        server.failingHosts.add("api-primary.example")
        val token = api.login(phone, StandIn.code(api, phone), "install-2").token
        server.points[phone] = 10L
        // A single-attempt call stays on the first base and gets its 503.
        assertEquals(503, (runCatching { api.redeem(token, "X") }.exceptionOrNull() as ApiException).status)

        // The stream's callback appends while waitOnMain polls the list for a final message.
        val messages = CopyOnWriteArrayList<AnswerMessage>()
        AnswerClient().stream(token, "什么是索引", "", "", emptyList(), AnswerSettings(), { messages += it })
        waitOnMain { messages.any { it is AnswerMessage.AnswerCompleted || it is AnswerMessage.ErrorOccurred } }
        // The stream ends with a completion rather than an error, and its deltas together contain
        // the question.
        assertTrue(messages.last() is AnswerMessage.AnswerCompleted)
        assertTrue(messages.filterIsInstance<AnswerMessage.AnswerDelta>().joinToString("") { it.text }.contains("什么是索引"))
    }
}
