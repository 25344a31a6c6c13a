package app.interview

import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.quavira.xm.MainActivity
import cn.quavira.xm.XmApplication
import cn.quavira.xm.data.QaEntity
import cn.quavira.xm.data.SessionEntity
import cn.quavira.xm.data.TranscriptEntity
import cn.quavira.xm.testing.StandIn
import cn.quavira.xm.testing.onMain
import cn.quavira.xm.testing.pickFile
import cn.quavira.xm.testing.settle
import cn.quavira.xm.testing.waitOnMain
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 回看 and 收藏: a past session's card and the favourites, with sessions written through the app's DAO. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class HistoryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: XmApplication = ApplicationProvider.getApplicationContext()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var vm: InterviewViewModel

    private fun waitFor(text: String) =
        waitOnMain { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun click(text: String) {
        compose.onAllNodesWithText(text).onFirst().performClick()
        settle(200)
    }

    /** Signs in, then writes a session of the default project with two Q&As and a transcript line. */
    private fun signInWithSession(phone: String, sessionId: String, ended: Boolean) {
        onMain { app.settings.clearToken(); app.settings.setPrivacyConsent(true) }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { vm = it.viewModel }
        waitOnMain { !vm.account.value.checking }
        vm.login(phone, onMain { StandIn.code(app.api, phone) })
        waitOnMain { vm.projects.value.isNotEmpty() }
        val dao = app.database.dao()
        val now = System.currentTimeMillis()
        onMain {
            dao.upsertSession(SessionEntity(id = sessionId, projectId = vm.projects.value.first().id, startedAt = now - 45_000, endedAt = now.takeIf { ended }))
            dao.upsertQa(QaEntity(sessionId, 0, "$sessionId-0", "问一", "答一", now - 30_000))
            dao.upsertQa(QaEntity(sessionId, 1, "$sessionId-1", "问二", "答二", now - 20_000))
            dao.upsertTranscript(TranscriptEntity(sessionId, 0, "面试官", "请介绍一下你自己", now - 40_000))
        }
        click("回看")
        waitFor("2 个回答")
    }

    @Test
    fun pastSessionCardTabsCopyAndExport() {
        signInWithSession("13600003333", "past-1", true)
        click("2 个回答")
        waitFor("答二")
        compose.onNodeWithText("45 秒").assertExists()

        click("复制")
        scenario.onActivity {
            assertEquals("答一", it.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
        }
        click("转写原文")
        waitFor("请介绍一下你自己")
        click("问答")
        waitFor("问一")

        // The export goes to the file the user places through the system picker.
        click("导出问答")
        val file = File.createTempFile("export", ".txt")
        val request = pickFile(scenario, file)
        assertEquals("xiaomian-past-1.txt", request.getStringExtra(Intent.EXTRA_TITLE))
        waitFor("已导出")
        assertEquals("问题：问一\n回答：答一\n\n问题：问二\n回答：答二", file.readText())
        scenario.close()
        settle()
    }

    /**
     * One of a past session is favourited and removed on its card in 回看; once the session is the
     * live one (restored, as after a restart), its Q&A is favourited through the view model as the
     * answer panel does and removed in 收藏.
     */
    @Test
    fun favouriteToggleBothWays() {
        signInWithSession("13600004444", "live-1", false)
        click("2 个回答")
        waitFor("答二")
        compose.onAllNodesWithContentDescription("收藏回答")[1].performScrollTo().performClick()
        waitOnMain { vm.qa.value.map { it.question } == listOf("问二") }
        // The open card follows: the row's star now removes the favourite.
        waitOnMain { compose.onAllNodesWithContentDescription("取消收藏").fetchSemanticsNodes().size == 1 }
        compose.onNodeWithContentDescription("取消收藏").performScrollTo().performClick()
        waitOnMain { vm.qa.value.isEmpty() }

        waitOnMain { onMain { app.coordinator.restoreRecent() } }
        val live = vm.sessionSnapshot.value.qa.first()
        onMain { vm.toggleFavorite(live.responseId, !live.favorite) }
        click("收藏")
        waitFor("答一")
        click("取消收藏")
        waitFor("还没有收藏")
        waitOnMain { vm.qa.value.isEmpty() && !vm.sessionSnapshot.value.qa.first().favorite }
        scenario.close()
        settle()
    }
}
