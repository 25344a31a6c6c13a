package cn.quavira.xm

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ui.MainViewModel
import cn.quavira.xm.testing.StandIn
import cn.quavira.xm.testing.onMain
import cn.quavira.xm.testing.settle
import cn.quavira.xm.testing.waitOnMain
import java.io.ByteArrayInputStream
import java.time.Duration
import java.util.Base64
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Settings › 账户 (points, the account page) and 关于 › 联系客服 (the support chat), as a user runs them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class AccountTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app: XmApplication = ApplicationProvider.getApplicationContext()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var viewModel: MainViewModel

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size
    private fun waitFor(text: String) = waitOnMain { shown(text) > 0 }
    /** Shown as a message in the chat's list, not as text still in its input field. */
    private fun listed(text: String) = compose.onAllNodes(hasText(text) and !hasSetTextAction()).fetchSemanticsNodes().size
    private fun click(description: String) = compose.onNode(hasContentDescription(description)).performClick()

    /** Signs the phone in with the code the stand-in sends, and opens a settings page. */
    private fun openSettings(phone: String, page: String) {
        onMain { app.settings.clearToken(); app.settings.setPrivacyConsent(true) }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { viewModel = it.viewModel }
        waitOnMain { !viewModel.account.value.checking }
        onMain { StandIn.code(app.api, phone) }.let { viewModel.login(phone, it) }
        waitOnMain { viewModel.account.value.loggedIn }
        click("设置")
        waitFor(page)
        compose.onNodeWithText(page).performClick()
    }

    /** Answers the picker the chat started, as the system does once a file is chosen. */
    private fun pick(uri: Uri, bytes: ByteArray) {
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        scenario.onActivity {
            val shadow = shadowOf(it)
            shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
    }

    /** Lets the app's clock run on, as the user waits. */
    private fun passSeconds(seconds: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        settle()
    }

    @After
    fun close() {
        scenario.close()
        settle()
    }

    @Test
    fun pointsOnTheAccountCardAndTheAccountPage() {
        val phone = "13900003333"
        openSettings(phone, "账户")
        // The stand-in's unpaid account: zero points, used up, and the warning card once.
        waitFor("已耗尽")
        assertEquals(1, shown("0"))
        assertEquals(1, shown("余额已用尽"))

        // Topped up on the account page (signed in by its ticket, on the stand-in): back in the
        // app, the account is read again and shows the server's 123 points.
        StandIn.server.points[phone] = 123L
        compose.onNodeWithText("立即充值").performScrollTo().performClick()
        var opened: Intent? = null
        waitOnMain { scenario.onActivity { opened = shadowOf(it).nextStartedActivity }; opened != null }
        assertTrue(opened!!.dataString!!.startsWith(StandIn.server.url() + "/app.example/account/#ticket="))
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        waitFor("123")
        waitFor("充足")
        assertEquals(0, shown("余额已用尽"))

        // The exact amount wins over the whole one, and 3.5 points are low.
        onMain { app.coordinator.balance.value = buildJsonObject { putJsonObject("points") { put("remainingExact", 3.5); put("remaining", 3) } } }
        waitFor("3.5")
        waitFor("偏低")
        assertEquals(1, shown("剩余 3.5 点"))
    }

    @Test
    fun chatSendsMessagesAndAnImageAndRefusesLargeFiles() {
        val phone = "13900004444"
        openSettings(phone, "关于")
        compose.onNodeWithText("联系客服").performScrollTo().performClick()
        waitFor("还没有消息，直接留言即可，客服会在这里回复。")
        val account = StandIn.server.accounts[phone]!!
        for (text in listOf("你好，想问下充值", "第二条消息")) {
            compose.onNode(hasSetTextAction()).performTextInput(text)
            click("发送")
            waitOnMain { listed(text) == 1 }
        }
        // A 1×1 PNG from the image picker: shown ready to send, then sent as the third message.
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")
        click("图片")
        pick(Uri.parse("content://cn.quavira.xm.test/photo.png"), png)
        waitFor("photo.png")
        click("发送")
        waitOnMain { account.support.size == 3 && shown("photo.png") == 0 }
        @Suppress("UNCHECKED_CAST")
        val sent = account.support.last()["attachment"] as Map<String, Any?>
        assertEquals(listOf("photo.png", "image/png", png.size.toLong()), listOf(sent["name"], sent["mime"], (sent["size"] as Number).toLong()))
        waitOnMain { compose.onAllNodes(hasContentDescription("photo.png") or hasText("photo.png", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(listOf("你好，想问下充值", "第二条消息", ""), account.support.map { it["body"] })

        // A file over 8 MB is refused before any upload.
        click("文件")
        pick(Uri.parse("content://cn.quavira.xm.test/big.bin"), ByteArray(8 * 1024 * 1024 + 1))
        waitFor("文件不能超过 8MB")
        assertEquals(3, account.support.size)
    }

    @Test
    fun chatPollsWhileOpenAndMarksRepliesReadOnReturn() {
        val phone = "13900005555"
        openSettings(phone, "关于")
        compose.onNodeWithText("联系客服").performScrollTo().performClick()
        waitFor("直接在这里和客服对话")
        val account = StandIn.server.accounts[phone]!!
        fun reply(id: Long, body: String) =
            account.support.add(mapOf("id" to id, "conversation_id" to 1L, "sender" to "staff", "body" to body, "created_at" to "2025-01-01T00:00:00Z"))

        // Open: a reply arrives without any action within the 4 s polling and is marked read.
        reply(1_000_001L, "您好，这里是客服")
        passSeconds(4)
        waitFor("您好，这里是客服")
        waitOnMain { account.lastRead == 1_000_001L }

        // Closed: the polling stops, so a later reply is not fetched…
        compose.onNode(hasContentDescription("关闭") and hasAnySibling(hasText("联系客服"))).performClick()
        waitOnMain { shown("直接在这里和客服对话") == 0 }
        reply(1_000_002L, "还在吗？")
        passSeconds(8)
        assertFalse(viewModel.support.value.messages.any { it.id == 1_000_002L })
        assertEquals(1_000_001L, account.lastRead)

        // …until the chat is opened again, which shows it and marks it read.
        compose.onNodeWithText("联系客服").performScrollTo().performClick()
        waitFor("还在吗？")
        waitOnMain { account.lastRead == 1_000_002L }
    }
}
