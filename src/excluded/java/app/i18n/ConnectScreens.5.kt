/*
 * Builds the interview connection screen from the view model's state flows. It shows capture
 * blockers and a dismissible notice above a session panel, and opens dialogs driven by local flags
 * and a nullable pending question. Toolbar and panel callbacks only flip those flags; the dialogs
 * below then read the flags, the project list and the selected id, and call back into the view
 * model. A question asked while idle is parked in pendingQuestion and goes to a confirm dialog
 * instead of straight to the view model. A second dialog edits a knowledge entry and resets its
 * fields when a different entry is passed in.
 */
package app.i18n

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Collections
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.ScreenShare
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.dispatch.ConnectHandlers
import app.dispatch.NotificationCaptureAction
import app.dispatch.OverlayPermissionAction
import app.dispatch.PermissionResultCallback
import theme.ThemeDefaults.localColors as LocalC
import theme.ThemeDefaults.localFontSizes as LocalT
import app.ui.AppButton
import app.ui.Container
import cn.quavira.xm.core.AnswerLanguage
import cn.quavira.xm.core.AnswerLength
import cn.quavira.xm.core.AnswerOrientation
import cn.quavira.xm.core.AnswerSettings
import cn.quavira.xm.core.AnswerStructure
import cn.quavira.xm.core.PhoneStandaloneState
import cn.quavira.xm.core.SessionState
import cn.quavira.xm.core.captureReadiness
import cn.quavira.xm.core.defaultAnswerLanguage
import cn.quavira.xm.ui.KbEntry

object ConnectScreens {
    /**
     * Maps string keys to Material icons; a key outside these four gives null from the map.
     */
    val icons = mapOf(
        "mic" to Icons.Filled.Mic,
        "camera" to Icons.Filled.CameraAlt,
        "collections" to Icons.Filled.Collections,
        "screen" to Icons.Filled.ScreenShare,
    )

    /**
     * Each vm flow is collected with collectAsState, so any emission recomposes this screen.
     * padding and onLog go untouched to SessionPanel, while the handler objects go to the toolbar
     * and dialogs.
     */
    @Composable
    fun InterviewContent(
        vm: AppViewModel,
        padding: Float,
        onLog: PermissionResultCallback,
        handlers: ConnectHandlers,
        notifHandlers: NotificationCaptureAction,
        overlayHandlers: OverlayPermissionAction,
        onOpenResume: (Any?) -> Unit,
        onViewAnswer: () -> Unit,
    ) {
        val c = LocalC.current
        val t = LocalT.current
        // captureReadiness runs on every recomposition, with the current login flag and standalone
        // mode fixed at disabled. Only its blockers list is kept, and an empty list hides the
        // warning box.
        val blockers = captureReadiness(
            LocalContext.current,
            vm.login.collectAsState().value.isLoggedIn,
            PhoneStandaloneState.disabled,
        ).blockers
        val snapshot = vm.connect.collectAsState()
        val projects = vm.projects.collectAsState()
        val selectedProjectId = vm.selectedProjectId.collectAsState()
        val projectMaterials = vm.projectMaterials.collectAsState()
        // The manager flag, the stop-confirm flag and the pending question use rememberSaveable,
        // so they survive activity recreation such as rotation. The settings and project dialog
        // flags use remember, so those dialogs close on recreation.
        val showProjectManager = rememberSaveable { mutableStateOf(false) }
        val showAnswerSettings = remember { mutableStateOf(false) }
        val showProjectDialog = remember { mutableStateOf(false) }
        val showStopConfirm = rememberSaveable { mutableStateOf(false) }
        val pendingQuestion = rememberSaveable { mutableStateOf<String?>(null) }

        // Without a running session a question first waits for confirmation
        val requestAnswer: (String) -> Unit = { question ->
            if (snapshot.value.sessionState == SessionState.Idle) {
                pendingQuestion.value = question
            } else {
                // With a session running, the question goes to the view model at once and no
                // dialog appears.
                vm.requestAnswer(question)
            }
        }

        Column(Modifier.fillMaxSize()) {
            if (blockers.isNotEmpty()) {
                Container(Modifier.fillMaxWidth().padding(bottom = c.spacing)) {
                    Column(Modifier.fillMaxWidth()) {
                        // One line of text per blocker, built with toString.
                        blockers.forEach { lbl ->
                            Text(lbl.toString(), style = t.micro, color = c.text)
                        }
                    }
                }
            }
            val notice = snapshot.value.notice
            if (notice != null) {
                Container(Modifier.fillMaxWidth()) {
                    Column(Modifier.fillMaxWidth()) {
                        Text(notice, style = t.body, color = c.danger)
                        // This only asks the view model to clear the notice; the box goes away
                        // once the connect flow emits a snapshot whose notice is null.
                        AppButton("知道了", onClick = { vm.dismissConnectNotice() })
                    }
                }
            }
            // weight(1f) gives the panel whatever height the blocker, notice and idle rows leave,
            // so it shrinks when they appear.
            Box(Modifier.weight(1f)) {
                SessionPanel(
                    snapshot.value,
                    {
                        // The toolbar shares the showProjectManager, showStopConfirm and
                        // showProjectDialog states, so its buttons open the dialogs rendered below
                        // by setting those states to true.
                        SessionToolbar(
                            vm,
                            showProjectManager,
                            showStopConfirm,
                            handlers,
                            snapshot,
                            projects,
                            selectedProjectId,
                            projectMaterials,
                            showProjectDialog,
                            overlayHandlers,
                            notifHandlers,
                        )
                    },
                    { SessionActions(requestAnswer, vm, snapshot) },
                    requestAnswer,
                    { vm.clearAnswer() },
                    { showAnswerSettings.value = true },
                    { vm.toggleOverlay() },
                    { showProjectManager.value = true },
                    padding,
                    onLog,
                    Modifier.fillMaxSize(),
                )
            }
            // The scan-to-connect row and the view-answer button exist only while the session is
            // idle.
            if (snapshot.value.sessionState == SessionState.Idle) {
                Row(
                    Modifier.fillMaxWidth().padding(top = c.spacing),
                    horizontalArrangement = Arrangement.spacedBy(c.spacing),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        if (appLanguage() == "zh") "扫码连接电脑" else "扫码连接电脑",
                        Modifier.weight(1f),
                        color = c.textSecondary,
                        fontSize = t.bodySize,
                    )
                    AppButton(if (appLanguage() == "zh") "看答案" else "看答案", onClick = onViewAnswer)
                }
            }
        }

        // The value is read into a local so the confirm button captures a non-null question, even
        // though the state itself can change later.
        val pending = pendingQuestion.value
        if (pending != null) {
            // Dismissing or cancelling sets pendingQuestion to null, which drops the question. The
            // confirm button gets the state itself so it can clear it.
            AlertDialog(
                onDismissRequest = { pendingQuestion.value = null },
                confirmButton = { PendingQuestionConfirmButton(vm, pending, pendingQuestion) },
                dismissButton = { CancelTextButton { pendingQuestion.value = null } },
                title = { PendingQuestionTitle() },
                text = { ProjectMaterialsHint(projectMaterials) },
            )
        }
        // The confirm button gets the overlay handlers along with the view model, and it gets the
        // flag so it can close the dialog.
        if (showStopConfirm.value) {
            AlertDialog(
                onDismissRequest = { showStopConfirm.value = false },
                confirmButton = { StopConfirmButton(vm, overlayHandlers, showStopConfirm) },
                dismissButton = { CancelTextButton { showStopConfirm.value = false } },
                title = { StopConfirmTitle() },
                text = { StopConfirmText() },
            )
        }
        if (showProjectDialog.value) {
            // Name of the selected project, or the default interview name
            val projectName = projects.value.firstOrNull { it.id == selectedProjectId.value }?.name ?: "默认面试"
            ProjectDialog(
                projectName,
                projectMaterials.value,
                {
                    // The session starts only from the confirm callback. Cancel just closes the
                    // dialog and starts nothing.
                    vm.startSession(notifHandlers)
                    showProjectDialog.value = false
                },
                { showProjectDialog.value = false },
            )
        }
        if (showProjectManager.value) {
            // Save and delete are passed as view-model method references, so edits in the dialog
            // go straight to vm.
            ProjectManagerDialog(
                projects.value,
                { showProjectManager.value = false },
                vm::saveProjectDraft,
                vm::deleteProject,
            )
        }
        if (showAnswerSettings.value) {
            // entity is null when no project has the selected id. Settings then fall back to
            // AnswerSettings(), and the save call receives that null entity.
            val entity = projects.value.firstOrNull { it.id == selectedProjectId.value }
            // Stored values that no longer match an enum constant fall back to the defaults
            val settings = if (entity != null) {
                // Example: if answerLength holds a string that names no AnswerLength constant,
                // valueOf throws, runCatching catches it and Standard is used. The two boolean
                // flags are copied unchanged.
                AnswerSettings(
                    runCatching { AnswerLength.valueOf(entity.answerLength) }.getOrDefault(AnswerLength.Standard),
                    runCatching { AnswerLanguage.valueOf(entity.answerLanguage) }.getOrDefault(defaultAnswerLanguage()),
                    runCatching { AnswerOrientation.valueOf(entity.answerOrientation) }.getOrDefault(AnswerOrientation.Technical),
                    runCatching { AnswerStructure.valueOf(entity.answerStructure) }.getOrDefault(AnswerStructure.ConclusionFirst),
                    entity.includeProjectExperience,
                    entity.includeResume,
                )
            } else {
                AnswerSettings()
            }
            AnswerSettingsDialog(
                settings,
                { updated -> vm.saveAnswerSettings(entity, updated) },
                { showAnswerSettings.value = false },
            )
        }
    }

    /**
     * Edits one knowledge entry. An existing entry seeds title, prompt and content; a new entry
     * gets a blank title and content and the default prompt. The field states are keyed on
     * current?.id, so passing an entry with a different id reseeds them, while the same id keeps
     * the typed text across recreation.
     */
    @Composable
    fun KbEntryDialog(
        current: KbEntry?,
        onDismiss: () -> Unit,
        defaultPrompt: String?,
        onSave: KbSaveAction?,
    ) {
        val c = LocalC.current
        val entryTitle = rememberSaveable(current?.id) { mutableStateOf(current?.title ?: "") }
        // The prompt takes the first of these that is not null: the entry's prompt, then
        // defaultPrompt, then an empty string.
        val entryPrompt = rememberSaveable(current?.id) { mutableStateOf(current?.prompt ?: defaultPrompt ?: "") }
        val entryContent = rememberSaveable(current?.id) { mutableStateOf(current?.content ?: "") }
        // saving and errorMessage use plain remember, so both reset when the activity is
        // recreated.
        val saving = remember { mutableStateOf(false) }
        val errorMessage = remember { mutableStateOf<String?>(null) }
        // Coroutines launched from this scope by KbSaveButton are cancelled when the dialog leaves
        // composition.
        val scope = rememberCoroutineScope()
        // Content longer than 20000 characters is flagged as too long
        val tooLong = entryContent.value.length > 20000
        AlertDialog(
            onDismissRequest = { if (!saving.value) onDismiss() },
            confirmButton = {
                KbSaveButton(tooLong, saving, entryPrompt, entryContent, scope, onSave, onDismiss, entryTitle, errorMessage)
            },
            dismissButton = { KbCancelButton(onDismiss, saving) },
            title = { KbDialogTitle(current, c) },
            text = { KbEntryFields(c, entryContent, entryPrompt, entryTitle, saving, tooLong, errorMessage) },
            containerColor = c.surface,
        )
    }

}
