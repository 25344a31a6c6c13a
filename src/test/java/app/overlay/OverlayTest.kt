package app.overlay

import android.app.Activity
import android.provider.Settings
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.interview.InterviewViewModel
import app.interview.ViewerMode
import cn.quavira.xm.MainActivity
import cn.quavira.xm.XmApplication
import cn.quavira.xm.asr.CaptureService
import cn.quavira.xm.core.SessionState
import cn.quavira.xm.testing.StandIn
import cn.quavira.xm.testing.onMain
import cn.quavira.xm.testing.settle
import cn.quavira.xm.testing.waitOnMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import kotlin.math.abs
import kotlin.math.roundToInt

/** The floating overlay from the app's start, as a user runs it on the main screen and the panel. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class OverlayTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: XmApplication = ApplicationProvider.getApplicationContext()
    private val overlay get() = app.overlayController
    private val inPanel = hasAnyAncestor(hasTestTag("overlay-panel"))
    private lateinit var scenario: ActivityScenario<MainActivity>

    private fun panel(label: String) = compose.onNode(hasContentDescription(label) and inPanel)
    private fun shown(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /** Signs in on the main screen (paid when asked) and opens the overlay from 设置. */
    private fun openFromSettings(phone: String, points: Long = 0): InterviewViewModel {
        if (points > 0) StandIn.server.points[phone] = points
        onMain { app.settings.clearToken(); app.settings.setPrivacyConsent(true) }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        lateinit var vm: InterviewViewModel
        scenario.onActivity { vm = it.viewModel }
        waitOnMain { !vm.account.value.checking }
        vm.login(phone, onMain { StandIn.code(app.api, phone) })
        waitOnMain { vm.account.value.loggedIn }
        vm.selectTab(ViewerMode.Settings)
        waitOnMain { shown(hasText("打开悬浮窗")) }
        compose.onNodeWithText("打开悬浮窗").performScrollTo().performClick()
        return vm
    }

    /** Leaves no overlay, session or sign-in behind for the tests after these (the settings live on). */
    @After
    fun tearDown() {
        onMain { overlay.hideOverlay(); app.coordinator.end(); app.settings.clearToken() }
        scenario.close()
        settle()
    }

    @Test
    fun withoutThePermissionItsScreenThenTheOverlay() {
        ShadowSettings.setCanDrawOverlays(false)
        openFromSettings("13600001111")
        waitOnMain { app.coordinator.snapshot.value.error == "悬浮窗未授权，可继续在小面内查看回答" }
        lateinit var request: android.content.Intent
        scenario.onActivity { request = shadowOf(it).nextStartedActivityForResult.intent }
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.action)
        assertEquals("package:cn.quavira.xm", request.dataString)
        assertFalse(overlay.isAttached)
        // Granted there; back from the screen, the overlay opens.
        ShadowSettings.setCanDrawOverlays(true)
        scenario.onActivity { shadowOf(it).receiveResult(request, Activity.RESULT_CANCELED, null) }
        waitOnMain { overlay.isAttached }
    }

    /** On a wide screen, where the panel is narrower than the screen and a side can be chosen. */
    @Test
    @Config(qualifiers = "w800dp-h1000dp")
    fun placementFontAndOpacityAreKept() {
        ShadowSettings.setCanDrawOverlays(true)
        openFromSettings("13600002222")
        waitOnMain { overlay.isAttached && shown(hasContentDescription("展开悬浮窗")) }
        panel("展开悬浮窗").performClick()
        waitOnMain { overlay.mode == OverlayLayoutMode.Expanded }
        val margin = (12 * app.resources.displayMetrics.density).roundToInt()

        // Dragged towards the left and released: snapped against the left edge and saved.
        compose.onNode(hasTestTag("overlay-header")).performTouchInput { swipe(center, center + Offset(-400f, 250f), 300) }
        waitOnMain { overlay.preferences.edge == "LEFT" }
        val snapped = overlay.panelParams!!.run { x to y }
        assertEquals(margin, snapped.first)
        waitOnMain { onMain { app.settings.overlayPreferences() }.edge == "LEFT" }
        onMain { overlay.updateLayout() }
        assertEquals(snapped, overlay.panelParams!!.run { x to y })

        // The grip resizes the expanded panel.
        val height = overlay.expandedHeight
        compose.onNode(hasTestTag("overlay-resize")).performTouchInput { swipe(center, center + Offset(0f, 200f), 300) }
        waitOnMain { overlay.expandedHeight > height + 20 }

        // Font size and opacity from the settings sheet.
        panel("打开显示设置").performClick()
        val sliders = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress) and inPanel)
        waitOnMain { sliders.fetchSemanticsNodes().size == 2 }
        sliders[0].performSemanticsAction(SemanticsActions.SetProgress) { it(18f) }
        sliders[1].performSemanticsAction(SemanticsActions.SetProgress) { it(0.6f) }
        waitOnMain { onMain { app.settings.overlayPreferences() }.let { it.fontSize == 18f && abs(it.opacity - 0.6f) < 0.01f } }

        // Closed and opened again: at the same place.
        panel("关闭").performClick()
        waitOnMain { !overlay.isAttached }
        compose.onNodeWithText("打开悬浮窗").performScrollTo().performClick()
        waitOnMain { overlay.isAttached }
        assertEquals(snapped, overlay.panelParams!!.run { x to y })
        onMain { overlay.hideOverlay() }

        // A new start (a new controller, as XmApplication makes it): the same place, font and opacity.
        val restarted = OverlayController(
            app, app.settings, app.coordinator, app.viewerStore.answer, app.relayViewer.status,
            app.viewerStore.audioWarning, app.viewerStore::dismissAudioWarning, app.analytics,
        )
        onMain { restarted.openOverlay() }
        waitOnMain { restarted.isAttached }
        assertEquals(snapped, restarted.panelParams!!.run { x to y })
        assertEquals(18f, restarted.preferences.fontSize)
        assertEquals(0.6f, restarted.preferences.opacity, 0.01f)
        onMain { restarted.hideOverlay() }

        // Fusion wanted in the phone scene, where it can't be active, shows its pill, after a reopen too.
        onMain { overlay.openOverlay() }
        waitOnMain { overlay.isAttached }
        onMain { overlay.savePreferences(overlay.preferences.copy(fusion = true)) }
        waitOnMain { overlay.pillView != null && onMain { app.settings.overlayPreferences() }.fusion }
        onMain { overlay.hideOverlay(); overlay.openOverlay() }
        waitOnMain { overlay.isAttached && overlay.pillView != null }
        onMain { overlay.savePreferences(overlay.preferences.copy(fusion = false)) }
        waitOnMain { !onMain { app.settings.overlayPreferences() }.fusion }
    }

    @Test
    fun answersPauseMinimiseAndEndFromThePanel() {
        ShadowSettings.setCanDrawOverlays(true)
        val vm = openFromSettings("13600003333", points = 100)
        waitOnMain { overlay.isAttached && shown(hasContentDescription("展开悬浮窗")) }
        onMain { vm.beginSession() }
        waitOnMain { app.coordinator.snapshot.value.sessionState == SessionState.Paused }
        panel("展开悬浮窗").performClick()
        val generate = compose.onNode(hasText("生成回答") and inPanel)
        val snapshot = app.coordinator.snapshot

        // A question heard waits; 生成回答 answers it.
        onMain { app.coordinator.askRecognized("你最大的优点是什么？") }
        generate.performClick()
        waitOnMain { snapshot.value.qa.singleOrNull()?.completed == true }
        // A long one is stopped while its answer streams.
        onMain { app.coordinator.askRecognized("请详细介绍一下你最有挑战的项目。".repeat(40)) }
        generate.performClick()
        waitOnMain { snapshot.value.streaming && snapshot.value.qa.size == 2 && snapshot.value.qa[1].answer.isNotEmpty() }
        generate.performClick()
        waitOnMain { !snapshot.value.streaming }
        assertFalse(snapshot.value.qa[1].answer.contains("这是本场第"))

        // The previous answer, then back to the latest.
        val first = hasText("关于「你最大的优点是什么？」", substring = true) and inPanel
        assertFalse(shown(first))
        panel("上一条").performClick()
        waitOnMain { shown(first) }
        panel("下一条").performClick()
        waitOnMain { !shown(first) }

        // 面试历史: back to the app, on its history tab.
        panel("面试历史").performClick()
        val history = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, history.component!!.className)
        assertEquals(ViewerMode.History.name, history.getStringExtra(MainActivity.EXTRA_TAB))

        // Pause and resume from the capture controls.
        panel("更多操作").performClick()
        val shadow = shadowOf(app)
        if (snapshot.value.sessionState != SessionState.Paused) panel("暂停面试").performClick()
        waitOnMain { snapshot.value.sessionState == SessionState.Paused }
        shadow.clearStartedServices()
        panel("继续面试").performClick()
        waitOnMain { snapshot.value.sessionState == SessionState.Preparing }
        assertEquals(CaptureService::class.java.name, shadow.nextStartedService.component!!.className)
        panel("暂停面试").performClick()
        waitOnMain { snapshot.value.sessionState == SessionState.Paused }

        // Minimised to the bubble and restored, still expanded.
        panel("隐藏悬浮窗").performClick()
        waitOnMain { overlay.isMinimized && !overlay.isAttached }
        compose.onNode(hasContentDescription("恢复操作悬浮窗")).performClick()
        waitOnMain { overlay.isAttached && !overlay.isMinimized && overlay.mode == OverlayLayoutMode.Expanded }

        // 结束面试: the capture service stops, the session ends and the overlay closes.
        while (shadow.nextStoppedService != null) Unit
        waitOnMain { shown(hasContentDescription("更多操作") and inPanel) }
        panel("更多操作").performClick()
        panel("结束面试").performClick()
        waitOnMain { !overlay.isAttached }
        assertEquals(SessionState.Idle, snapshot.value.sessionState)
        assertEquals(CaptureService::class.java.name, shadow.nextStoppedService.component!!.className)
    }
}
