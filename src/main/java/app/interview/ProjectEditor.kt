/*
 * Builds the main interview screen from the view model's session snapshot, project list, active
 * project id and remaining points, all collected as lifecycle-aware state. A header row and an
 * answer button are passed as slots into SessionPanel. Local flags, some saveable and some not,
 * decide which of five overlays is drawn after the panel: answer confirmation, end-session
 * confirmation, the start prompt, the project panel and the answer-settings dialog. Each overlay
 * clears its own flag before or while calling into the view model.
 */
package app.interview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import theme.ThemeDefaults.localColors as LocalAppColors
import theme.ThemeDefaults.localFontSizes as LocalAppTypography
import cn.quavira.xm.core.AnswerLanguage
import cn.quavira.xm.core.AnswerLength
import cn.quavira.xm.core.AnswerOrientation
import cn.quavira.xm.core.AnswerSettings
import cn.quavira.xm.core.AnswerStructure
import cn.quavira.xm.core.defaultAnswerLanguage
import cn.quavira.xm.ui.KbEntry
import kotlinx.coroutines.launch
import cn.quavira.xm.core.SessionState
import app.interview.InterviewScreens.drawProjectPanel
import app.interview.KbEditorActions.AnswerSettingsDialog as drawSettingsScreen

    /**
     * Collected flows recompose the screen on each change; local flags choose the overlays drawn
     * below SessionPanel, one block per flag.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun ProjectEditor(
        viewModel: InterviewViewModel,
        systemBarSafeArea: Float,
        requestMicrophone: () -> Unit,
        requestOverlay: () -> Unit,
        requestNotifications: () -> Unit,
        projectRefresh: () -> Unit,
        navigate: (String) -> Unit,
    ) {
        // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
        // these values pause in the background.
        val snapshot by viewModel.sessionSnapshot.collectAsStateWithLifecycle()
        val projects by viewModel.projects.collectAsStateWithLifecycle()
        val activeProjectId by viewModel.activeProjectId.collectAsStateWithLifecycle()
        // The nested value is formatted through MoneyAmount; when either level is null the result
        // is an empty string, so no amount is shown.
        val remainingPoints = viewModel.remainingPoints.collectAsStateWithLifecycle().value?.value?.let { MoneyAmount.formatAmount(it) }.orEmpty()
        // The project panel, end dialog and pending question use rememberSaveable and survive
        // recreation, while the settings and start dialogs use remember and close on it.
        var showProjectPanel by rememberSaveable { mutableStateOf(false) }
        var showAnswerSettings by remember { mutableStateOf(false) }
        var showStartDialog by remember { mutableStateOf(false) }
        var showConfirmDialog by rememberSaveable { mutableStateOf(false) }
        var pendingQuestion by rememberSaveable { mutableStateOf<String?>(null) }

        // Asks for confirmation before answering, since answering costs points
        val onAnswer: () -> Unit = {
            val question = snapshot.pendingQuestion.orEmpty()
            if (question.isNotBlank()) {
                // A non-blank question is stored, which opens the confirmation dialog below
                // instead of answering at once.
                pendingQuestion = question
            } else {
                // With no question waiting, the same action toggles listening instead.
                viewModel.toggleListening()
            }
        }
        // Arguments are positional, so their order must match SessionPanel's parameters: snapshot,
        // header slot, answer slot, regenerate, favorite toggle, settings opener, safe area, an
        // empty callback and the modifier.
        SessionPanel(
            snapshot,
            {
                // When no project matches activeProjectId, including an empty list or a null id,
                // the header shows the built-in default name.
                val projectName = projects.firstOrNull { it.id == activeProjectId }?.name ?: "默认面试"
                // A flow row, so every control stays on screen in a narrow window.
                FlowRow {
                    TextButton(onClick = { showProjectPanel = true }) { Text(projectName) }
                    Text(remainingPoints.toString())
                    TextButton(onClick = requestOverlay) { Text("悬浮窗") }
                    TextButton(onClick = { showStartDialog = true }) { Text("开始") }
                    // SessionPanel hands the header its answer-settings action.
                    TextButton(onClick = it) { Text("回答设置") }
                    TextButton(onClick = { showConfirmDialog = true }) { Text("结束") }
                    // 暂停 stops listening; 继续 listens again through the microphone request.
                    val paused = snapshot.sessionState == SessionState.Paused
                    // paused is read at composition, so a click from the paused state toggles
                    // listening and then requests the microphone, but a click from any other state
                    // only toggles.
                    TextButton(onClick = { viewModel.toggleListening(); if (paused) requestMicrophone() }) { Text(if (paused) "继续" else "暂停") }
                }
            },
            {
                // Disabled while no heard question waits.
                TextButton(onClick = onAnswer, enabled = !snapshot.pendingQuestion.isNullOrBlank()) { Text("回答") }
            },
            viewModel::regenerate,
            viewModel::toggleFavorite,
            { showAnswerSettings = true },
            systemBarSafeArea,
            {},
            Modifier.fillMaxSize(),
        )
        // A local copy lets the null check smart-cast, and the confirm lambda keeps this question
        // even after the state is cleared.
        val question = pendingQuestion
        if (question != null) {
            // Confirm clears pendingQuestion before calling answer, so the dialog is gone by the
            // next recomposition whatever answer does.
            AlertDialog(
                onDismissRequest = { pendingQuestion = null },
                confirmButton = {
                    TextButton(
                        onClick = {
                            pendingQuestion = null
                            viewModel.answer(question)
                        },
                    ) { Text("确定") }
                },
                dismissButton = {
                    TextButton(onClick = { pendingQuestion = null }) { Text("取消") }
                },
                title = { Text("生成回答") },
                text = { Text("剩余点数：$remainingPoints") },
            )
        }
        // Confirm ends the session first and only then calls projectRefresh, so the refresh runs
        // after endSession has been called.
        if (showConfirmDialog) {
            AlertDialog(
                onDismissRequest = { showConfirmDialog = false },
                confirmButton = {
                    TextButton(
                        onClick = {
                            showConfirmDialog = false
                            viewModel.endSession()
                            projectRefresh()
                        },
                    ) { Text("确定") }
                },
                dismissButton = {
                    TextButton(onClick = { showConfirmDialog = false }) { Text("取消") }
                },
                title = { Text("结束面试") },
                text = { Text("确定要结束本次面试吗？") },
            )
        }
        if (showStartDialog) {
            // Uses the same name fallback as the header, so the prompt and the header always show
            // the same name.
            val name = projects.firstOrNull { it.id == activeProjectId }?.name ?: "默认面试"
            // Confirm closes the prompt, starts the session and then requests notifications; the
            // last lambda only closes it.
            ActionChip(
                name,
                remainingPoints,
                {
                    showStartDialog = false
                    viewModel.startSession()
                    requestNotifications()
                },
                { showStartDialog = false },
            )
        }
        if (showProjectPanel) {
            // Selecting a project calls selectProject with its id, but nothing here closes the
            // panel; only the dismiss lambda clears the flag.
            drawProjectPanel(
                projects,
                { showProjectPanel = false },
                viewModel,
                { viewModel.selectProject(it.id) },
            )
        }
        if (showAnswerSettings) {
            // Settings are built from the active project; with no match the AnswerSettings
            // defaults are used.
            val project = projects.firstOrNull { it.id == activeProjectId }
            val settings = if (project != null) {
                // Each stored string goes through valueOf inside runCatching, so a name that
                // matches no constant, for example a misspelled length, throws and falls back to
                // Standard, defaultAnswerLanguage(), Technical or ConclusionFirst.
                AnswerSettings(
                    runCatching { AnswerLength.valueOf(project.answerLength) }
                        .getOrDefault(AnswerLength.Standard),
                    runCatching { AnswerLanguage.valueOf(project.answerLanguage) }
                        .getOrDefault(defaultAnswerLanguage()),
                    runCatching { AnswerOrientation.valueOf(project.answerOrientation) }
                        .getOrDefault(AnswerOrientation.Technical),
                    runCatching { AnswerStructure.valueOf(project.answerStructure) }
                        .getOrDefault(AnswerStructure.ConclusionFirst),
                    project.includeProjectExperience,
                    project.includeResume,
                )
            } else {
                AnswerSettings()
            }
            // The save callback passes project even when it is null, leaving that case to
            // saveAnswerSettings; the last lambda only closes the dialog.
            drawSettingsScreen(
                settings,
                { updated -> viewModel.saveAnswerSettings(project, updated) },
                { showAnswerSettings = false },
            )
        }
    }
