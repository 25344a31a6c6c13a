package app.interview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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

object InterviewScreens {
    val InfoKey: Map<*, *> = emptyMap<Any, Any>()
    val FallbackPermissionStates: Map<*, *> = emptyMap<Any, Any>()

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
        val snapshot by viewModel.sessionSnapshot.collectAsStateWithLifecycle()
        val projects by viewModel.projects.collectAsStateWithLifecycle()
        val activeProjectId by viewModel.activeProjectId.collectAsStateWithLifecycle()
        val remainingPoints by viewModel.remainingPoints.collectAsStateWithLifecycle()
        // The project panel, end confirmation and pending question use rememberSaveable and
        // survive recreation. The settings and start dialogs use remember and close on recreation.
        var showProjectPanel by rememberSaveable { mutableStateOf(false) }
        var showAnswerSettings by remember { mutableStateOf(false) }
        var showStartDialog by remember { mutableStateOf(false) }
        var showConfirmDialog by rememberSaveable { mutableStateOf(false) }
        var pendingQuestion by rememberSaveable { mutableStateOf<String?>(null) }

        // Asks for confirmation before answering, since answering costs points
        val onAnswer: () -> Unit = {
            val question = snapshot.question
            if (question.isNotBlank()) {
                // Storing the question opens the confirmation dialog below. A blank question never
                // reaches this branch and toggles listening instead.
                pendingQuestion = question
            } else {
                viewModel.toggleListening()
            }
        }
        SessionPanel(
            snapshot,
            {
                // Falls back to the default name when activeProjectId is null or matches no
                // project in the list.
                val projectName = projects.firstOrNull { it.id == activeProjectId }?.name ?: "默认面试"
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = { showProjectPanel = true }) { Text(projectName) }
                    Text(remainingPoints.toString())
                    TextButton(onClick = requestOverlay) { Text("悬浮窗") }
                    TextButton(onClick = { showStartDialog = true }) { Text("开始") }
                    TextButton(onClick = { showConfirmDialog = true }) { Text("结束") }
                }
            },
            {
                // This button is disabled for a blank question, but onAnswer is also passed to
                // SessionPanel, which can call it with a blank question.
                TextButton(onClick = onAnswer, enabled = snapshot.question.isNotBlank()) { Text("回答") }
            },
            onAnswer,
            { viewModel.toggleListening() },
            { showAnswerSettings = true },
            systemBarSafeArea,
            requestMicrophone,
            Modifier.fillMaxSize(),
        )
        // Copied to a local so the confirm lambda answers the question that was pending when the
        // dialog was shown, and so the null check smart-casts.
        val question = pendingQuestion
        if (question != null) {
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
            val name = projects.firstOrNull { it.id == activeProjectId }?.name ?: "默认面试"
            ActionChip(
                name,
                remainingPoints,
                {
                    // The dialog is closed first; notification permission is requested only after
                    // startSession has been called.
                    showStartDialog = false
                    viewModel.startSession()
                    requestNotifications()
                },
                { showStartDialog = false },
            )
        }
        if (showProjectPanel) {
            drawProjectPanel(
                projects,
                { showProjectPanel = false },
                viewModel::saveProjectDraft,
                viewModel::deleteProject,
            )
        }
        if (showAnswerSettings) {
            val project = projects.firstOrNull { it.id == activeProjectId }
            // valueOf throws on a stored name with no matching constant, so each setting falls
            // back to its default on its own. One bad field does not reset the others.
            val settings = if (project != null) {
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
                // With no project matching activeProjectId, the dialog shows default settings, and
                // the save callback still receives the null project.
                AnswerSettings()
            }
            drawSettingsScreen(
                settings,
                { updated -> viewModel.saveAnswerSettings(project, updated) },
                { showAnswerSettings = false },
            )
        }
    }

    @Composable
    fun KbEntryDialog(
        entry: KbEntry?,
        onDismiss: () -> Unit,
        defaultCategory: String?,
        onSave: suspend (title: String, category: String, content: String) -> Unit,
    ) {
        val colors = LocalAppColors.current
        // Keyed by entry?.id, so switching to another entry resets all three fields. A new entry
        // (null id) starts empty, and its category starts from defaultCategory.
        var title by rememberSaveable(entry?.id) { mutableStateOf(entry?.title ?: "") }
        var category by rememberSaveable(entry?.id) { mutableStateOf(entry?.category ?: defaultCategory ?: "") }
        var content by rememberSaveable(entry?.id) { mutableStateOf(entry?.content ?: "") }
        // saving and error are not saveable; after recreation the dialog starts idle with no error
        // shown.
        var saving by remember { mutableStateOf(false) }
        var error by remember { mutableStateOf<String?>(null) }
        val scope = rememberCoroutineScope()
        // Content above this length is not accepted
        val tooLong = content.length > 20000
        AlertDialog(
            onDismissRequest = { if (!saving) onDismiss() },
            confirmButton = {
                TextButton(
                    onClick = {
                        scope.launch {
                            // While saving, Save, Cancel and outside-tap dismissal are all
                            // blocked, so onSave cannot run twice at once.
                            saving = true
                            error = null
                            try {
                                // Title and category are trimmed; content is passed unchanged.
                                onSave(title.trim(), category.trim(), content)
                                // The dialog closes only after onSave returns normally. On an
                                // exception it stays open with the entered text kept.
                                onDismiss()
                            } catch (e: Exception) {
                                // An exception with a null message clears the error text, so
                                // nothing is shown.
                                error = e.message
                            } finally {
                                // Runs on success and failure alike, re-enabling the buttons.
                                saving = false
                            }
                        }
                    },
                    enabled = !saving && !tooLong && title.isNotBlank(),
                ) { Text("保存") }
            },
            dismissButton = {
                TextButton(onClick = onDismiss, enabled = !saving) { Text("取消") }
            },
            title = {
                Text(if (entry == null) "新建条目" else "编辑条目", color = colors.primary)
            },
            text = {
                Column {
                    OutlinedTextField(value = title, onValueChange = { title = it }, label = { Text("标题") })
                    OutlinedTextField(value = category, onValueChange = { category = it }, label = { Text("分类") })
                    OutlinedTextField(value = content, onValueChange = { content = it }, label = { Text("内容") })
                    if (tooLong) {
                        Text("内容过长", color = colors.textSecondary)
                    }
                    error?.let { Text(it, color = colors.textSecondary) }
                }
            },
            containerColor = colors.surface,
        )
    }

    @Composable
    fun LoadingScreen() {
        val colors = LocalAppColors.current
        Box(
            Modifier
                .fillMaxSize()
                .background(colors.background),
            contentAlignment = Alignment.Center,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(color = colors.primary)
                Spacer(Modifier.height(16.dp))
                Text(
                    text = "加载中…",
                    color = colors.textSecondary,
                    fontSize = LocalAppTypography.current.body,
                )
            }
        }
    }
}
