/*
 * Two Robolectric tests of the overlay panel. The first draws OverlayPanel in compact mode as
 * MainActivity's whole content, fed one completed question and answer, and checks which parts of
 * the answer reach the screen. The second goes through each ConnectionStatus phase, builds an
 * OverlayController and an OverlayText status feed from the same connection state, and requires
 * them to name the same scene.
 */
package app.overlay

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.quavira.xm.MainActivity
import cn.quavira.xm.XmApplication
import cn.quavira.xm.core.QaItem
import cn.quavira.xm.core.SessionSnapshot
import cn.quavira.xm.data.OverlayPreferences
import cn.quavira.xm.testing.waitOnMain
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pairing.ConnectionStatus
import pairing.ConnectionUiState

@RunWith(RobolectricTestRunner::class)
class OverlayPanelTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Compact, with a computer: its answer's opening and points at a glance, not the raw 开口/要点 lines. */
    @Test
    fun theComputersAnswerAtAGlance() {
        // The dash line is a second point under 要点, and the 真实锚点 line is the fact line the compact
        // view omits.
        val answer = "开口：我先讲结论\n要点：监控定位瓶颈\n- 压测验证容量\n真实锚点：去年的大促"
        val snapshot = SessionSnapshot(qa = listOf(QaItem("r1", question = "怎么排查性能问题", answer = answer, completed = true)))
        val feed = OverlayFeed(SceneType.Computer, snapshot, "已连接", true, null)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity {
            // setContent replaces the activity's own screen, so only the panel under test is
            // composed. The lambdas after the preferences are no-op callbacks.
            it.setContent {
                OverlayPanel(
                    OverlayLayoutMode.Compact, feed, OverlayPreferences(15f, 0.78f, "RIGHT", 0.18f),
                    {}, {}, {}, {}, {}, {}, {}, { _, _ -> }, {},
                )
            }
        }
        // Polls until the first composition has drawn the opening text, before anything else is
        // checked.
        waitOnMain { compose.onAllNodesWithText("我先讲结论").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("• 监控定位瓶颈").assertExists()
        // The fact line is left out, so the last point shown says there is more.
        compose.onNodeWithText("• 压测验证容量 …").assertExists()
        // A substring match catches any node that still carries the 开口 label, so an empty result
        // shows the label is gone, not only its exact line.
        assertTrue(compose.onAllNodesWithText("开口", substring = true).fetchSemanticsNodes().isEmpty())
        scenario.close()
    }

    /** The panel's feed and the controller's window take the computer's side in the same phases. */
    @Test
    fun thePanelAndTheWindowDecideTheSceneAlike() {
        val app: XmApplication = ApplicationProvider.getApplicationContext()
        // Each enum value is checked, so a phase added to ConnectionStatus is covered without
        // changing this loop.
        for (phase in ConnectionStatus.entries) {
            val connection = MutableStateFlow(ConnectionUiState(phase = phase))
            val controller = OverlayController(
                app, app.settings, app.coordinator, MutableStateFlow(SessionSnapshot()), connection,
                MutableStateFlow(null), {}, null,
            )
            // Both snapshots are empty and the last argument is null, so the connection phase is
            // the only input that differs between passes.
            val feed = OverlayText.buildStatus(SessionSnapshot(), SessionSnapshot(), connection.value, null)
            // The phase name is the failure message, which names the phase where the feed and the
            // controller disagree.
            assertEquals(phase.name, feed.source, controller.sceneType)
        }
    }
}
