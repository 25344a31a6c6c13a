package app.interview

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.quavira.xm.MainActivity
import cn.quavira.xm.XmApplication
import cn.quavira.xm.testing.StandIn
import cn.quavira.xm.testing.onMain
import cn.quavira.xm.testing.settle
import cn.quavira.xm.testing.waitOnMain
import java.nio.file.Path
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pairing.ConnectionStatus
import pairing.PairingPayload
import stubs.DesktopClient

/**
 * The viewer's connection behind the pairing entries, from a PairingPayload handed to the app's
 * onConnect (the view model's applyPairing), against the stand-in relay and desktop. The room is the
 * empty code: the one code the parser's hidden (blank) pattern lets through.
 */
@RunWith(RobolectricTestRunner::class)
class ViewerConnectionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: XmApplication = ApplicationProvider.getApplicationContext()

    private fun waitFor(text: String) =
        waitOnMain { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun answersScrollReconnectDisconnectAndASecondDesktop() {
        val phone = "13600004444"
        onMain { app.settings.clearToken(); app.settings.setPrivacyConsent(true) }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        lateinit var vm: InterviewViewModel
        scenario.onActivity { vm = it.viewModel }
        waitOnMain { !vm.account.value.checking }
        vm.login(phone, onMain { StandIn.code(app.api, phone) })
        waitFor("扫码连接电脑")

        val desktop = DesktopClient(StandIn.server.url(), "")
        assertTrue(desktop.awaitOpen(5_000))
        onMain { vm.applyPairing(PairingPayload("", emptyList(), null)) }
        waitFor("已连接 · 云端中转")
        desktop.sendFile(Path.of(System.getProperty("xm.rootDir"), "stubs/sample/desktop-frames.jsonl"), 50)
        waitFor("请介绍一下你最近做的项目。")
        waitFor("我最近负责一个数据同步服务的重构。")
        // The scroll command is carried out by the screen, which acks it with where it stopped.
        waitOnMain { compose.waitForIdle(); desktop.received.any { it.contains("\"control_ack\"") && it.contains("\"moved\"") } }

        // The relay link drops: the viewer reconnects after a second.
        onMain { app.relayViewer.socket!!.cancel() }
        waitOnMain { app.relayViewer.state.value.phase == ConnectionStatus.Reconnecting }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor("已连接 · 云端中转")
        waitFor("我最近负责一个数据同步服务的重构。")

        compose.onNodeWithText("断开电脑").performClick()
        waitOnMain { app.relayViewer.state.value.phase == ConnectionStatus.Idle }
        desktop.close()

        // Another desktop in the room reuses the response id r1: its answer shows too.
        val second = DesktopClient(StandIn.server.url(), "")
        assertTrue(second.awaitOpen(5_000))
        onMain { vm.applyPairing(PairingPayload("", emptyList(), null)) }
        waitFor("已连接 · 云端中转")
        second.send("""{"type":"transcript","data":{"id":"t1","speaker":"interviewer","text":"你最大的优点是什么？","isFinal":true}}""")
        second.send("""{"type":"answer_chunk","data":{"responseId":"r1","text":"做事有条理。","isComplete":true}}""")
        waitFor("做事有条理。")
        second.close()
        scenario.close()
        settle()
    }
}
