package app.interview

import android.Manifest
import android.content.Intent
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ServiceController
import pairing.PairingPayload

/**
 * The 双手机 tab (ProjectEditor) run as a user runs it, from MainActivity against the stand-in, on a
 * tall narrow screen (Robolectric's dialogs take no typing in a window wider than 320dp).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h720dp")
class PhoneInterviewTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: XmApplication = ApplicationProvider.getApplicationContext()
    private lateinit var scenario: ActivityScenario<MainActivity>
    private val services = mutableListOf<ServiceController<CaptureService>>()

    /** The capture services the system ran end with the test, as the system ends stopped ones. */
    @After
    fun tearDown() {
        onMain { app.coordinator.end() }
        services.forEach { it.destroy() }
        scenario.close()
        settle()
    }

    private fun waitFor(text: String) =
        waitOnMain { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun click(text: String) {
        waitFor(text)
        val node = compose.onAllNodesWithText(text).onFirst()
        runCatching { node.performScrollTo() }
        node.performClick()
        settle(200)
    }

    /** Signs in from the start command's activity and opens 双手机. */
    private fun openInterview(phone: String): InterviewViewModel {
        onMain { app.settings.clearToken(); app.settings.setPrivacyConsent(true) }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        lateinit var vm: InterviewViewModel
        scenario.onActivity { vm = it.viewModel }
        waitOnMain { !vm.account.value.checking }
        vm.login(phone, onMain { StandIn.code(app.api, phone) })
        waitOnMain { vm.account.value.loggedIn && vm.activeProjectId.value != null }
        click("双手机")
        waitFor("开始")
        return vm
    }

    /** 开始 and its confirmation; then the system runs the capture service the app asked for. */
    private fun start(): CaptureService {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        click("开始")
        click("确定")
        val intent = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == CaptureService::class.java.name }
        val controller = Robolectric.buildService(CaptureService::class.java, Intent(intent)).create().startCommand(0, 1)
        services += controller
        return controller.get()
    }

    @Test
    fun interviewTabShowsThePhoneScreenOrTheComputerPrompt() {
        val vm = openInterview("13600003301")
        // A computer is connected: the tab offers its answers, or disconnecting it.
        onMain { vm.applyPairing(PairingPayload("", emptyList(), "http://127.0.0.1:9/")) }
        waitOnMain { vm.viewMode.value == ViewerMode.Viewer }
        click("退出全屏")
        click("双手机")
        waitFor("正在看电脑的答案")
        click("回去看答案")
        waitOnMain { vm.viewMode.value == ViewerMode.Viewer }
        click("双手机")
        click("断开电脑，改用手机面试")
        waitFor("开始")
        assertFalse(vm.connectionState.value.isActive)
    }

    @Test
    fun projectsAndAStartThatIsRefused() {
        val vm = openInterview("13600003302")
        // A second project, made the active one.
        click("默认面试")
        click("OK")
        compose.onNode(hasSetTextAction()).performTextInput("后端面试")
        click("OK")
        click("默认面试")
        click("后端面试 / 目标岗位")
        click("Open")
        click("Cancel")
        waitOnMain { vm.projects.value.firstOrNull { it.id == vm.activeProjectId.value }?.name == "后端面试" }

        // Meeting mode keeps the microphone off.
        onMain { app.settings.setMeetingMode(true) }
        var service = start()
        waitFor("会议模式已开启")
        waitOnMain { shadowOf(service).isStoppedBySelf }

        // Without points billing refuses, and capture stops.
        onMain { app.settings.setMeetingMode(false) }
        service = start()
        waitOnMain { vm.sessionSnapshot.value.error?.contains("点数") == true }
        waitFor(vm.sessionSnapshot.value.error!!)
        waitOnMain { shadowOf(service).isStoppedBySelf }
        assertEquals(SessionState.Paused, vm.sessionSnapshot.value.sessionState)
        waitOnMain { vm.transcripts.value.any { it.projectName == "后端面试" } }

        // Deleting the project takes its sessions; the default project is active again.
        click("后端面试")
        click("后端面试 / 目标岗位")
        click("删除")
        waitOnMain { vm.projects.value.none { it.name == "后端面试" } && vm.transcripts.value.none { it.projectName == "后端面试" } }
        waitOnMain { vm.projects.value.firstOrNull { it.id == vm.activeProjectId.value }?.name == "默认面试" }
    }

    /** The tapped project's form saves a résumé and JD that 资料 › 预测面试题 asks with; 重试 asks again. */
    @Test
    fun projectFormFeedsPredictionAndItsRetry() {
        val phone = "13600003304"
        val vm = openInterview(phone)
        click("默认面试")
        click("默认面试 / 目标岗位")
        val resume = "五年后端经验，负责订单系统的设计与性能优化。"
        compose.onNode(hasSetTextAction() and hasText("简历 / 项目经历")).performTextInput(resume)
        compose.onNode(hasSetTextAction() and hasText("职位描述 JD")).performTextInput("熟悉分布式缓存")
        val name = compose.onNode(hasSetTextAction() and hasText("项目名称"))
        name.performTextClearance()
        compose.onNodeWithText("保存").assertIsNotEnabled()
        name.performTextInput("默认面试")
        click("保存")
        click("Cancel")
        waitOnMain { vm.projects.value.single().resume == resume }

        // Unpaid, the stand-in refuses; 重试 asks again once the account has points.
        click("资料")
        click("预测面试题")
        waitFor("点数不足")
        StandIn.server.points[phone] = 999L
        click("重试")
        waitFor("请结合你的经历谈谈「熟悉分布式缓存」")
    }

    @Test
    fun paidSessionAnswersWhatItHears() {
        val phone = "13600003303"
        val server = StandIn.server
        server.points[phone] = 999L
        val vm = openInterview(phone)
        // The header shows the points as the account card does, not in hundredths.
        waitOnMain { compose.onAllNodesWithText("999").fetchSemanticsNodes().isNotEmpty() }
        onMain { app.settings.setMeetingMode(false) }
        // Answers in English from now on (the stand-in answers in the language asked for).
        click("回答设置")
        click("英文")
        click("保存")
        waitOnMain { vm.projects.value.firstOrNull { it.id == vm.activeProjectId.value }?.answerLanguage == "English" }

        server.sentenceCursor.set(server.sentences.size)
        server.sentences += listOf("你好，欢迎来面试。", "你为什么想换工作？")
        start()
        waitOnMain { vm.sessionSnapshot.value.pendingQuestion == "你为什么想换工作？" }
        compose.onAllNodesWithText("实时转写", substring = true).onFirst().performClick()
        waitFor("你好，欢迎来面试。")
        click("回答")
        click("确定")
        waitOnMain { vm.sessionSnapshot.value.qa.firstOrNull()?.completed == true }
        waitFor("About \"你为什么想换工作？\"")

        click("暂停")
        // The system ends the service that pausing stopped (Robolectric's controller does not).
        assertTrue(generateSequence { shadowOf(app).nextStoppedService }.any { it.component?.className == CaptureService::class.java.name })
        services.removeAt(services.lastIndex).destroy()
        waitOnMain { vm.sessionSnapshot.value.sessionState == SessionState.Paused }
        click("继续")
        waitOnMain { vm.sessionSnapshot.value.sessionState == SessionState.Preparing }
        click("结束")
        click("确定")
        waitOnMain { vm.sessionSnapshot.value.sessionState == SessionState.Idle }

        // The session and its answer are in 回看.
        click("回看")
        waitFor("面试历史")
        waitOnMain { vm.transcripts.value.firstOrNull()?.qaCount == 1 }
        val saved = onMain { vm.qaForSession(vm.transcripts.value.first().id) }
        assertTrue(saved.single().answer.startsWith("About \"你为什么想换工作？\""))
    }
}
