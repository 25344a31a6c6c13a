package app.interview

import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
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
import cn.quavira.xm.testing.StandIn
import cn.quavira.xm.testing.onMain
import cn.quavira.xm.testing.settle
import cn.quavira.xm.testing.waitOnMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        runCatching { node.performScrollTo() }
        node.performClick()
        settle(200)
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
        var overlayOpened = false
        val opened = mutableListOf<String>()
        scenario.onActivity {
            it.setContent {
                ThemeDefaults.Content(WindowWidthClass.Compact) {
                    SettingsContent(vm, { overlayOpened = true }, { url -> opened += url })
                }
            }
        }

        // 通用: overlay, meeting mode (on until switched off), interface language
        waitFor("通用设置")
        click("打开悬浮窗")
        assertTrue(overlayOpened)
        waitOnMain { vm.voiceModeFlow.value }
        compose.onNode(isToggleable()).performScrollTo().performClick()
        waitOnMain { !vm.voiceModeFlow.value }
        assertFalse(onMain { app.settings.isMeetingMode() })
        click("English")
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
        waitOnMain { StandIn.server.log.any { it.startsWith("redeem refused") } }
        click("取消")
        click("注销账号")
        click("确认注销")
        waitOnMain { StandIn.server.log.any { it.startsWith("feedback from") } }
        waitOnMain { compose.onAllNodesWithText("确认注销").fetchSemanticsNodes().isEmpty() }
        click("退出登录")
        waitOnMain { !vm.account.value.loggedIn && !vm.account.value.busy }

        // 关于: legal pages, disclaimer, update check, withdrawing consent
        click("关于")
        waitFor("关于小面")
        click("隐私政策")
        assertEquals(listOf("https://app.example/legal/privacy/"), opened)
        click("免责声明")
        waitFor("小面 仅为辅助工具，生成内容仅供参考。使用前请确认符合相关法律法规及目标面试平台的政策。")
        click("关闭")
        click("检查更新")
        click("撤回隐私同意")
        click("撤回并退出")
        waitOnMain { !vm.account.value.privacyAccepted }
        assertFalse(onMain { app.settings.hasPrivacyConsent() })
        scenario.close()
        settle()
    }

    @Test
    fun updateDialog() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        var dismissed = 0
        val opened = mutableListOf<String>()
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
        assertEquals(1, dismissed)

        // A forced update can't be put off.
        update = UpdateInfo(14, "https://app.example/xm-14.apk", true)
        waitFor("当前版本已不再维护，请更新到最新版本后继续使用。")
        assertTrue(compose.onAllNodesWithText("稍后再说").fetchSemanticsNodes().isEmpty())
        scenario.close()
        settle()
    }
}
