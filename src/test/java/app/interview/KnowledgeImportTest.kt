/*
 * Drives the 资料 add-entry dialog of MainActivity under Robolectric for a freshly signed-in
 * account. openAddDialog does the shared setup: it clears the stored token, gives consent,
 * launches the activity, waits for the account check to finish, logs in with a code read from
 * StandIn, then opens 资料 and the add dialog. Each test calls it first, which is what assigns
 * scenario before any use. One test imports files through pickFile, checks what lands in the name
 * and content fields, saves, and signs out. The other checks the length limit and a save made
 * while StandIn.server fails every API host.
 */
package app.interview

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.quavira.xm.MainActivity
import cn.quavira.xm.XmApplication
import cn.quavira.xm.testing.StandIn
import cn.quavira.xm.testing.onMain
import cn.quavira.xm.testing.pickFile
import cn.quavira.xm.testing.settle
import cn.quavira.xm.testing.waitOnMain
import java.io.File
import kotlin.io.path.createTempDirectory
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 资料: the add dialog with a file imported into it, and a save that fails, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class KnowledgeImportTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: XmApplication = ApplicationProvider.getApplicationContext()
    /**
     * Assigned by openAddDialog; each test closes it at its end.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    /**
     * Polls on the main thread until at least one node shows this exact text; substring matching
     * is off by default.
     */
    private fun waitFor(text: String) =
        waitOnMain { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun click(text: String) {
        // Takes the first match because onNodeWithText would fail if a label appeared more than
        // once.
        compose.onAllNodesWithText(text).onFirst().performClick()
        settle(200)
    }

    /** Signs in and opens the add dialog of 资料. */
    private fun openAddDialog(phone: String) {
        // The activity therefore starts with no stored token and with privacy consent already
        // given, so it opens signed out and past the consent prompt.
        onMain { app.settings.clearToken(); app.settings.setPrivacyConsent(true) }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        lateinit var vm: InterviewViewModel
        scenario.onActivity { vm = it.viewModel }
        waitOnMain { !vm.account.value.checking }
        // The login code is read from StandIn on the main thread and handed straight to login. The
        // test then waits for loggedIn, not only for the request to have been sent.
        vm.login(phone, onMain { StandIn.code(app.api, phone) })
        waitOnMain { vm.account.value.loggedIn }
        click("资料")
        waitFor("还没有资料")
        click("新增条目")
        waitFor("从文件导入")
    }

    /**
     * Writes the bytes into a fresh temporary directory under the exact name given.
     * File.createTempFile would add random characters, and the name-field check depends on the
     * exact file name.
     */
    private fun file(name: String, bytes: ByteArray) =
        File(createTempDirectory().toFile(), name).apply { writeBytes(bytes) }

    @Test
    fun importDottedFileIntoAnEntry() {
        openAddDialog("13500005555")
        click("从文件导入")
        pickFile(scenario, file("notes.v2.md", "# 自我介绍\n五年后端经验。".toByteArray()))
        // The name ends at the last dot; the text fills the content.
        waitOnMain { compose.onAllNodes(hasSetTextAction() and hasText("notes.v2")).fetchSemanticsNodes().isNotEmpty() }
        // Matched as a substring because the content field holds the whole file text, heading line
        // included.
        compose.onNode(hasSetTextAction() and hasText("五年后端经验。", substring = true)).assertExists()

        // A file that is not UTF-8 text is refused with the code's message; the content stays.
        click("从文件导入")
        pickFile(scenario, file("resume.txt", byteArrayOf(0xFF.toByte(), 0xFE.toByte(), 0x41, 0x00)))
        waitFor("导入失败，请选择 UTF-8 编码的 TXT 或 Markdown 文件；原内容已保留")
        compose.onNode(hasSetTextAction() and hasText("五年后端经验。", substring = true)).assertExists()

        click("保存")
        // The dialog counts as closed once its 从文件导入 button is gone; the saved entry is then
        // listed under the imported name.
        waitOnMain { compose.onAllNodesWithText("从文件导入").fetchSemanticsNodes().isEmpty() }
        waitFor("notes.v2")
        // Signing out drops the account's entries.
        scenario.onActivity { it.viewModel.logout() }
        // Lets the logout work run before the knowledge list is read.
        settle()
        scenario.onActivity { assertTrue(it.viewModel.knowledge.value.items.isEmpty()) }
        scenario.close()
        settle()
    }

    /** The 20,000-character check, then a save the server refuses: the dialog stays with the text. */
    @Test
    fun saveFailureKeepsTheDialogOpen() {
        openAddDialog("13500006666")
        compose.onNode(hasSetTextAction() and hasText("标题")).performTextInput("自我介绍")
        val content = compose.onNode(hasSetTextAction() and hasText("内容"))
        // Types 20,001 characters, one over the limit, so the over-limit message appears and 保存 is
        // disabled.
        content.performTextInput("x".repeat(20_001))
        waitFor("超出 2 万字，请删减后再保存")
        compose.onNodeWithText("保存").assertIsNotEnabled()
        // After clearing, the short text brings the content back under the limit, so 保存 can be
        // tapped again.
        content.performTextClearance()
        content.performTextInput("五年后端经验。")
        // StandIn.server is shared by every test in the process. Both hosts are added so the save
        // fails on each one, and the finally block empties the list even if the wait times out.
        StandIn.server.failingHosts += listOf("api-primary.example", "api-backup.example")
        try {
            click("保存")
            // Matched as a substring because the error message wraps 草稿已保留 in more text.
            waitOnMain { compose.onAllNodesWithText("草稿已保留", substring = true).fetchSemanticsNodes().isNotEmpty() }
        } finally {
            StandIn.server.failingHosts.clear()
        }
        // Both the title and the content are still in their fields, so the dialog stayed open
        // after the failed save.
        compose.onNode(hasSetTextAction() and hasText("自我介绍")).assertExists()
        compose.onNode(hasSetTextAction() and hasText("五年后端经验。")).assertExists()
        scenario.close()
        settle()
    }
}
