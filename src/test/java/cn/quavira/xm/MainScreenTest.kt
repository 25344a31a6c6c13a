/*
 * Drives MainActivity on Robolectric through a Compose rule and checks two flows: sign-in from the
 * privacy consent through to the section tabs, and, in a wide window, the update sheet followed by
 * the side rail. Each test resets the app's settings first, because they persist across tests in
 * the process. It captures the activity's MainViewModel through scenario.onActivity, so the test
 * can poll view-model state with waitOnMain instead of guessing delays. Each test closes its
 * scenario and calls settle() before returning.
 */
package cn.quavira.xm

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ui.MainViewModel
import cn.quavira.xm.testing.onMain
import cn.quavira.xm.testing.settle
import cn.quavira.xm.testing.waitOnMain
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import cn.quavira.xm.testing.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.annotation.Config
import app.interview.ViewerMode
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * The activity is launched by ActivityScenario rather than by the rule, so an empty rule only
     * gives access to the composition.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Polls on the main thread until at least one node carries the exact text, for screens that
     * appear after asynchronous work.
     */
    private fun waitFor(text: String) =
        waitOnMain { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun signInFromTheScreen() {
        val phone = "13900001111"
        // Settings live on across tests in this process: start as a first-time user.
        val app: XmApplication = ApplicationProvider.getApplicationContext()
        // With no token and no consent, launch shows the consent prompt, which the next steps
        // depend on.
        onMain { app.settings.clearToken(); app.settings.setPrivacyConsent(false) }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        var viewModel: MainViewModel? = null
        scenario.onActivity { viewModel = it.viewModel }
        waitFor("同意")
        compose.onNodeWithText("同意").performClick()
        // Clears the phone field before typing, so it holds exactly the test number.
        compose.onNode(hasSetTextAction() and hasText("手机号")).performTextClearance()
        compose.onNode(hasSetTextAction() and hasText("手机号", substring = true)).performTextInput(phone)
        // The button can sit below the fold, so it is scrolled into view before the click.
        compose.onNodeWithText("获取验证码").performScrollTo().performClick()
        // A non-null codeSentAt with busy false means the request finished, so StandIn.lastCode
        // can return the code issued for this phone.
        waitOnMain { viewModel!!.account.value.let { it.codeSentAt != null && !it.busy } }
        val code = StandIn.lastCode(phone)

        val codeField = compose.onNode(hasSetTextAction() and hasText("6 位验证码"))
        // Always enters a code that differs from the real one: if the real code is 000000 it types
        // 111111, otherwise 000000.
        codeField.performTextInput(if (code == "000000") "111111" else "000000")
        compose.onNodeWithText("登录 / 注册").performScrollTo().performClick()
        // The refused sign-in must leave a message in the account state, and the next line checks
        // that the screen shows it.
        waitOnMain { viewModel!!.account.value.message != null && !viewModel!!.account.value.busy }
        compose.onNodeWithText(viewModel!!.account.value.message!!).assertExists()
        // No 设置 node means the app is still on the sign-in screen.
        assertNull(compose.onAllNodesWithText("设置").fetchSemanticsNodes().firstOrNull())

        // Clears the wrong code before entering the real one, so the two are not concatenated.
        compose.onNode(hasSetTextAction() and hasText("6 位验证码", substring = true)).performTextClearance()
        compose.onNode(hasSetTextAction() and hasText("6 位验证码", substring = true)).performTextInput(code)
        compose.onNodeWithText("登录 / 注册").performScrollTo().performClick()
        // 看答案 appears only once sign-in succeeds.
        waitFor("看答案")
        for (tab in listOf("双手机", "资料", "回看")) compose.onAllNodesWithText(tab).onFirst().assertExists()

        // The section router: history, then favourites through its switcher, then materials with
        // the balance card (the stand-in's account has no points).
        assertTrue(compose.onAllNodesWithText("收藏").fetchSemanticsNodes().isEmpty())
        // Walks the sections in order: each wait must pass before the next click, because every
        // click depends on the screen that the previous one opened.
        compose.onNodeWithText("回看").performClick()
        waitFor("面试历史")
        compose.onAllNodesWithText("收藏").onFirst().performClick()
        waitFor("收藏回答")
        compose.onNodeWithText("资料").performClick()
        waitFor("知识与资料")
        waitFor("余额已用尽")
        scenario.close()
        settle()
    }

    /**
     * The update the server offers at start shows over the main screen until put off; a wide
     * window gets the side rail, which also lists 收藏 and 设置, instead of the tab bar.
     */
    @Test
    @Config(qualifiers = "w1000dp-h700dp")
    fun updateSheetAndWideWindowSideRail() {
        val phone = "13900002222"
        val app: XmApplication = ApplicationProvider.getApplicationContext()
        onMain { app.settings.clearToken(); app.settings.setPrivacyConsent(true) }
        // The server offers an update at start; the view model shows it as the 发现新版本 sheet.
        StandIn.server.update = mapOf("versionCode" to 300, "downloadUrl" to "https://app.example/xm-300.apk", "sha256" to "a".repeat(64))
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        var viewModel: MainViewModel? = null
        scenario.onActivity { viewModel = it.viewModel }
        // Waits until the start-up check is done, so the direct login below does not overlap it.
        waitOnMain { !viewModel!!.account.value.checking }
        // Fetches the code on the main thread, then signs in through the view model and skips the
        // form.
        onMain { StandIn.code(app.api, phone) }.let { viewModel!!.login(phone, it) }
        waitFor("发现新版本")
        // Clears the offer so that nothing re-offers it once the sheet is dismissed.
        StandIn.server.update = null
        compose.onNodeWithText("稍后再说").performClick()
        waitOnMain { compose.onAllNodesWithText("发现新版本").fetchSemanticsNodes().isEmpty() }
        waitFor("收藏")
        // In the wide window, 收藏 is in the side rail, and choosing it must switch the view model
        // to ViewerMode.Favorites.
        compose.onAllNodesWithText("收藏").onFirst().performClick()
        waitFor("收藏回答")
        assertEquals(ViewerMode.Favorites, viewModel!!.viewMode.value)
        scenario.close()
        settle()
    }
}
