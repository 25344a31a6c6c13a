/*
 * Tests settings in two ways. In one, setContent replaces the activity's UI with SettingsContent
 * or SettingsSheet alone, and lambdas record overlay opens, dismissals and opened links. In the
 * other, settings are opened from the main screen through its 设置 button. signedIn shares the
 * sign-in setup and returns the scenario with its view model; openSettings needs the main screen
 * to be showing. Tests change StandIn.server fields (failingHosts, update) and the live language
 * state, and reset them in finally blocks so a failure does not carry over into later tests.
 */
package app.interview

import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.quavira.xm.MainActivity
import cn.quavira.xm.XmApplication
import cn.quavira.xm.core.ConnectionKind
import cn.quavira.xm.lan.ViewerKeepAliveService
import cn.quavira.xm.testing.StandIn
import cn.quavira.xm.testing.onMain
import cn.quavira.xm.testing.settle
import cn.quavira.xm.testing.waitOnMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.flow.first
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pairing.PairingPayload
import stubs.DesktopClient
import theme.ThemeDefaults
import theme.WindowWidthClass

/** The settings section (SettingsContent) and the update dialog (SettingsSheet), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: XmApplication = ApplicationProvider.getApplicationContext()

    private fun waitFor(text: String) =
        waitOnMain { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Scrolls to the text first where it sits in a scrolling column. */
    private fun click(text: String) {
        val node = compose.onNodeWithText(text)
        // performScrollTo throws for a node outside any scrollable container, so its failure is
        // ignored and the click still happens. onNodeWithText needs the text to match exactly one
        // node.
        runCatching { node.performScrollTo() }
        node.performClick()
        settle(200)
    }

    /** Signs the phone in through the view model, from a fresh start with consent given. */
    private fun signedIn(phone: String): Pair<ActivityScenario<MainActivity>, InterviewViewModel> {
        onMain { app.settings.clearToken(); app.settings.setPrivacyConsent(true) }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        lateinit var vm: InterviewViewModel
        scenario.onActivity { vm = it.viewModel }
        waitOnMain { !vm.account.value.checking }
        vm.login(phone, onMain { StandIn.code(app.api, phone) })
        waitOnMain { vm.account.value.loggedIn }
        // Returned as a pair so tests can destructure the scenario and the view model.
        return scenario to vm
    }

    /** The main screen's 设置 button, then a settings tab. */
    private fun openSettings(tab: String) {
        // Waits for the 设置 content description to exist before clicking, since the main screen
        // composes after sign-in.
        waitOnMain { compose.onAllNodes(hasContentDescription("设置")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription("设置")).performClick()
        settle(200)
        click(tab)
    }

    @Test
    fun settingsTabsAndTheirActions() {
        val phone = "13700002222"
        onMain { app.settings.clearToken(); app.settings.setPrivacyConsent(true) }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        lateinit var vm: InterviewViewModel
        scenario.onActivity { vm = it.viewModel }
        waitOnMain { !vm.account.value.checking }
        vm.login(phone, onMain { StandIn.code(app.api, phone) })
        waitOnMain { vm.account.value.loggedIn }
        // These record the SettingsContent callbacks, so link opens and the overlay request are
        // checked without starting anything.
        var overlayOpened = false
        val opened = mutableListOf<String>()
        scenario.onActivity {
            // Replaces MainActivity's screen with SettingsContent alone, at Compact width. The
            // view model is still the activity's signed-in one.
            it.setContent {
                ThemeDefaults.Content(WindowWidthClass.Compact) {
                    SettingsContent(vm, { overlayOpened = true }, { url -> opened += url })
                }
            }
        }

        // 通用: overlay, meeting mode (off until switched on), interface language
        waitFor("通用设置")
        click("打开悬浮窗")
        assertTrue(overlayOpened)
        // Located as the toggleable node beside the 会议模式 text. The first click turns voiceModeFlow
        // on, the second turns it off, and the stored setting ends off.
        val meetingMode = compose.onNode(isToggleable() and hasAnySibling(hasText("会议模式")))
        meetingMode.performScrollTo().performClick()
        waitOnMain { vm.voiceModeFlow.value }
        meetingMode.performClick()
        waitOnMain { !vm.voiceModeFlow.value }
        assertFalse(onMain { app.settings.isMeetingMode() })
        click("English")
        // Switching to English changes the live language to "en" and the UI text to Meeting mode;
        // 简体中文 then switches back to "zh".
        waitOnMain { LanguageManager.getLanguage() == "en" }
        waitFor("Meeting mode")
        click("简体中文")
        waitOnMain { LanguageManager.getLanguage() == "zh" }

        // 账户: redeem (the stand-in refuses every code), account deletion, sign out
        click("账户")
        waitFor("剩余点数")
        click("兑换卡密")
        compose.onNode(hasSetTextAction()).performTextInput("ABCD-1234")
        click("兑换")
        // Redeeming is checked through StandIn.server's log rather than the UI, since the server
        // refuses the code.
        waitOnMain { StandIn.server.log.any { it.startsWith("redeem refused") } }
        click("取消")
        click("注销账号")
        click("确认注销")
        // Confirming deletion sends feedback that the server logs, and the confirm dialog then
        // closes.
        waitOnMain { StandIn.server.log.any { it.startsWith("feedback from") } }
        waitOnMain { compose.onAllNodesWithText("确认注销").fetchSemanticsNodes().isEmpty() }
        click("退出登录")
        // Waits for busy as well, so the sign-out request has finished before 关于 is opened.
        waitOnMain { !vm.account.value.loggedIn && !vm.account.value.busy }

        // 关于: legal pages, disclaimer, update check, withdrawing consent
        click("关于")
        waitFor("关于小面")
        click("隐私政策")
        // The privacy link only goes to the recording callback, with no browser launched.
        assertEquals(listOf("https://app.example/legal/privacy/"), opened)
        click("免责声明")
        waitFor("小面 仅为辅助工具，生成内容仅供参考。使用前请确认符合相关法律法规及目标面试平台的政策。")
        click("关闭")
        click("检查更新")
        click("撤回隐私同意")
        click("撤回并退出")
        // Withdrawing consent clears it both in the account state and in stored settings.
        waitOnMain { !vm.account.value.privacyAccepted }
        assertFalse(onMain { app.settings.hasPrivacyConsent() })
        scenario.close()
        settle()
    }

    @Test
    fun updateDialog() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // Counts onDismiss calls.
        var dismissed = 0
        val opened = mutableListOf<String>()
        // Held in Compose state, so assigning a forced UpdateInfo later recomposes SettingsSheet
        // without relaunching.
        var update by mutableStateOf(UpdateInfo(13, "https://app.example/xm-13.apk", false))
        scenario.onActivity {
            it.setContent {
                ThemeDefaults.Content(WindowWidthClass.Compact) {
                    SettingsSheet(update = update, onDismiss = { dismissed++ }, { url -> opened += url })
                }
            }
        }
        waitFor("发现新版本")
        compose.onNodeWithText("检测到新版本可用（13）").assertExists()
        click("立即更新")
        assertEquals(listOf("https://app.example/xm-13.apk"), opened)
        click("稍后再说")
        // Tapping 稍后再说 dismisses exactly once; 立即更新 did not dismiss.
        assertEquals(1, dismissed)

        // A forced update can't be put off.
        update = UpdateInfo(14, "https://app.example/xm-14.apk", true)
        waitFor("当前版本已不再维护，请更新到最新版本后继续使用。")
        // The forced sheet has no 稍后再说 button.
        assertTrue(compose.onAllNodesWithText("稍后再说").fetchSemanticsNodes().isEmpty())
        scenario.close()
        settle()
    }

    /** 日本語, 한국어, Русский from the 通用 tab: the main screen's texts follow, and the last one outlives a restart. */
    @Test
    fun interfaceLanguageOnTheMainScreen() {
        val (scenario, _) = signedIn("13700003333")
        try {
            openSettings("通用")
            click("日本語")
            // One label per language is checked on the main screen after each choice.
            waitFor("回答を見る")
            // A label that the button widget draws as its caller gives it.
            waitFor("フローティングウィンドウを開く")
            click("한국어")
            waitFor("답변 보기")
            click("Русский")
            waitFor("Ответы")
            scenario.close()
            // A new process starts in Chinese until the stored language is read.
            onMain { LanguageManager.languageFlow.value = "zh" }
            val again = ActivityScenario.launch(MainActivity::class.java)
            // Seeing Ответы again shows that the relaunched activity read the stored choice back
            // over the "zh" value.
            waitFor("Ответы")
            again.close()
        } finally {
            // Resets both the stored and the live language to "zh" even when an assertion fails,
            // so later tests start in Chinese.
            onMain { app.settings.setUiLanguage("zh"); LanguageManager.languageFlow.value = "zh" }
        }
        settle()
    }

    /** 检查更新 from 关于: nothing offered, the check failing, a forced update; a legal link with no browser. */
    @Test
    fun updateCheckAndLinksFromAbout() {
        val (scenario, _) = signedIn("13700004444")
        openSettings("关于")
        // With no update on offer, the check reports the current version as the latest.
        StandIn.server.update = null
        click("检查更新")
        waitFor("当前已是最新版本")
        // Failing both hosts makes the check fail; the finally block clears them for the next
        // steps and tests.
        StandIn.server.failingHosts.addAll(listOf("api-primary.example", "api-backup.example"))
        try {
            click("检查更新")
            waitFor("更新检查失败，请检查网络后重试")
        } finally {
            StandIn.server.failingHosts.clear()
        }

        // Makes Robolectric resolve intents against installed activities. With no browser, opening
        // the privacy link fails and 无法打开链接 is shown.
        shadowOf(app).checkActivities(true)
        click("隐私政策")
        waitFor("无法打开链接")
        click("关闭")

        // A forced update with version 300 and a 64-character sha256 string. Both the forced
        // message and the end-the-interview notice appear, with no way to put the update off.
        StandIn.server.update = mapOf("versionCode" to 300, "downloadUrl" to "https://app.example/xm-300.apk", "sha256" to "a".repeat(64), "forceUpdate" to true)
        try {
            click("检查更新")
            waitFor("当前版本已不再维护，请更新到最新版本后继续使用。")
            waitFor("发现新版本，结束当前面试后可更新")
            assertTrue(compose.onAllNodesWithText("稍后再说").fetchSemanticsNodes().isEmpty())
        } finally {
            // Cleared even on failure, so later checks find no update.
            StandIn.server.update = null
        }
        scenario.close()
        settle()
    }

    /**
     * While connected to the stand-in desktop, 后台保活 stops and starts the keep-alive service;
     * withdrawing consent disconnects the computer, which stops it too.
     */
    @Test
    fun keepAliveWhileConnectedAndConsentWithdrawal() {
        val (scenario, vm) = signedIn("13700005555")
        scenario.onActivity {
            it.setContent { ThemeDefaults.Content(WindowWidthClass.Compact) { SettingsContent(vm, {}, {}) } }
        }
        val services = shadowOf(app)
        // Each call pops one recorded service intent. waitOnMain therefore drains the queue until
        // a ViewerKeepAliveService entry turns up.
        fun started() = services.nextStartedService?.component?.className == ViewerKeepAliveService::class.java.name
        fun stopped() = services.nextStoppedService?.component?.className == ViewerKeepAliveService::class.java.name
        // The stand-in desktop hosts a room; the viewer joins it on the relay (the pairing parser's
        // patterns are blank, so the payload is handed to the relay controller as it stands).
        val room = "KEEP01"
        // The desktop client hosts the room on StandIn.server; use closes it when the block ends.
        DesktopClient(StandIn.server.url(), room).use { desktop ->
            assertTrue(desktop.awaitOpen(5_000))
            val relay = app.relayViewer
            onMain {
                relay.payload = PairingPayload(room, emptyList(), null)
                // Opens the relay socket as a viewer of this room, tagged with the controller's
                // current generation.
                relay.openSocket(relay.relayUrl + "?room=" + room + "&role=viewer", ConnectionKind.Relay, relay.generation)
            }
            waitOnMain { relay.state.value.isConnected }
            waitOnMain { started() }
            // Drains stops recorded so far, so the next stopped() sees only the stop caused by the
            // toggle.
            while (services.nextStoppedService != null) continue

            val keepAlive = compose.onNode(isToggleable() and hasAnySibling(hasText("后台保活")))
            // Turning 后台保活 off stops the service and stores false; turning it back on starts the
            // service again.
            keepAlive.performScrollTo().performClick()
            waitOnMain { stopped() }
            assertFalse(onMain { app.settings.viewerKeepAliveFlow.first() })
            keepAlive.performClick()
            waitOnMain { started() }

            click("关于")
            click("撤回隐私同意")
            click("撤回并退出")
            // Withdrawing consent disconnects the relay and clears privacyAccepted, and then the
            // keep-alive service is stopped.
            waitOnMain { !relay.state.value.isActive && !vm.account.value.privacyAccepted }
            waitOnMain { stopped() }
        }
        scenario.close()
        settle()
    }
}
