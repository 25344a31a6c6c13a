/*
 * Composable building blocks for the app's main area, all routed from showContent, which picks one
 * screen body for the current AppSection and places it in a centred, width-capped box. Account and
 * computer-connection state are read from AppViewModel as Compose state, so showContent recomposes
 * when either flow emits. The project dialog keeps its input, busy flag, error and pending
 * selection locally and reports out only through its three callbacks, so the caller decides what
 * submitting, loading or closing means. Colours, gaps and font sizes come from composition locals,
 * so every function here must run under the providers that set them.
 */
package app.i18n

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.components.ActionLabelTab
import app.dispatch.ActionDispatcher
import app.dispatch.NotificationCaptureAction
import app.dispatch.PermissionResultCallback
import app.dispatch.OverlayPermissionAction
import theme.WeightPresets as AppFontWeights
import theme.ThemeDefaults.localColors as LocalAppTokens
import theme.ThemeDefaults.localFontSizes as LocalAppTypography
import theme.ThemeDefaults.localWindowSize as LocalWindowLayout
import theme.WindowWidthClass as WindowLayout
import cn.quavira.xm.core.PhoneEntryState
import cn.quavira.xm.data.ProjectEntity
import kotlinx.coroutines.launch

object ConnectScreens {
    /**
     * All SettingsTag entries, in declaration order.
     */
    val categoryIndexes = SettingsTag.entries

    /**
     * Set of the two phone-entry sections, Interview and Viewer, tested with `in` by showContent.
     */
    val countryCodes = setOf(
        AppSection.Interview,
        AppSection.Viewer,
    )

    /**
     * Stacks an emphasised title over a secondary-coloured subtitle, separated by the theme's
     * titleGap.
     */
    @Composable
    fun showTitleWithSubtitle(
        title: String,
        subtitle: String,
    ) {
        val tokens = LocalAppTokens.current
        Column(verticalArrangement = Arrangement.spacedBy(tokens.titleGap)) {
            Text(
                text = title,
                color = tokens.textPrimary,
                fontSize = LocalAppTypography.current.titleSize,
                fontWeight = AppFontWeights.emphasis,
            )
            Text(
                text = subtitle,
                color = tokens.textSecondary,
                fontSize = LocalAppTypography.current.bodySize,
            )
        }
    }

    /**
     * Project dialog: tokenProvider closes it, onSelect submits the typed name and may throw, and
     * onLoadProjects receives a project picked from the list together with the current field text.
     */
    @Composable
    fun showProjectList(
        items: List<ProjectEntity>,
        tokenProvider: () -> Unit,
        onSelect: suspend (String) -> Unit,
        onLoadProjects: (ProjectEntity, String) -> Unit,
    ) {
        // Only the text survives a saved-state restore.
        var nameInput by rememberSaveable(
            stateSaver = Saver<TextFieldValue, String>(save = { it.text }, restore = { TextFieldValue(it) }),
        ) { mutableStateOf(TextFieldValue()) }
        // Tied to this composition, so leaving the screen cancels an onSelect still in flight.
        val scope = rememberCoroutineScope()
        // Plain remember, unlike nameInput, so the busy flag, error and pending selection reset
        // when saved state is restored.
        var isSubmitting by remember { mutableStateOf(false) }
        var errorMessage by remember { mutableStateOf<String?>(null) }
        var selectedProject by remember { mutableStateOf<ProjectEntity?>(null) }
        val tokens = LocalAppTokens.current
        // Outside taps and the cancel button are ignored while a submit runs, and the confirm
        // button stays disabled while busy or while the field is blank or only spaces.
        AlertDialog(
            onDismissRequest = { if (!isSubmitting) tokenProvider() },
            confirmButton = {
                TextButton(
                    onClick = {
                        isSubmitting = true
                        errorMessage = null
                        scope.launch {
                            // The name is trimmed first, so "  Alpha " is submitted as "Alpha";
                            // success closes the dialog, failure shows the exception's message,
                            // which may be null and then shows nothing.
                            runCatching { onSelect(nameInput.text.trim()) }
                                .onSuccess { tokenProvider() }
                                .onFailure { errorMessage = it.message }
                            // Runs after either outcome, re-enabling the buttons and field.
                            isSubmitting = false
                        }
                    },
                    enabled = !isSubmitting && nameInput.text.isNotBlank(),
                ) {
                    Text(text = "确定")
                }
            },
            dismissButton = {
                TextButton(onClick = tokenProvider, enabled = !isSubmitting) {
                    Text(text = "取消")
                }
            },
            title = { Text(text = "项目", color = tokens.textPrimary) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(tokens.titleGap)) {
                    OutlinedTextField(
                        value = nameInput,
                        onValueChange = { nameInput = it },
                        enabled = !isSubmitting,
                        singleLine = true,
                    )
                    // Capped at 320dp so a long project list scrolls inside the dialog instead of
                    // pushing the buttons off screen.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 320.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Project ids act as item keys and must be unique, since LazyColumn
                        // rejects duplicate keys.
                        items(items, key = { it.id }) { project ->
                            TextButton(onClick = { selectedProject = project }) {
                                // A blank or whitespace-only name falls back to a label built from
                                // the id, so a project with id 7 and name "  " still shows a
                                // readable "#7" label.
                                Text(
                                    text = project.name.ifBlank { "项目 #${project.id}" },
                                    color = tokens.textPrimary,
                                )
                            }
                        }
                    }
                    // Stays visible until the next submit clears it.
                    errorMessage?.let { Text(text = it, color = tokens.textSecondary) }
                }
            },
            containerColor = tokens.surface,
        )
        // Copied to a local val because a delegated var cannot be smart-cast to non-null.
        val project = selectedProject
        if (project != null) {
            // Shown on top of the list dialog, which stays open; every way out of this dialog
            // clears selectedProject, returning to the list, and confirming also hands the project
            // and field text to onLoadProjects.
            AlertDialog(
                onDismissRequest = { selectedProject = null },
                confirmButton = {
                    TextButton(
                        onClick = {
                            onLoadProjects(project, nameInput.text)
                            selectedProject = null
                        },
                    ) {
                        Text(text = "使用")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { selectedProject = null }) {
                        Text(text = "取消")
                    }
                },
                title = { Text(text = "使用项目") },
                text = { Text(text = "关联材料：${project.materials.size}") },
            )
        }
    }

    /**
     * Switches between the history and favorites bodies for the given section.
     */
    @Composable
    fun showHistoryFavoritesTabs(
        viewModel: AppViewModel,
        section: AppSection,
    ) {
        val tokens = LocalAppTokens.current
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(tokens.sectionGap),
        ) {
            // Only Compact windows get the tab row; other layouts show just the body chosen by
            // section.
            if (LocalWindowLayout.current == WindowLayout.Compact) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(tokens.tabGap),
                ) {
                    // Equal weights split the row into two same-width tabs; each tab only notifies
                    // the view model, and the highlight follows the section passed in.
                    ActionLabelTab("面试历史", Modifier.weight(1f), selected = section == AppSection.History) {
                        viewModel.onHistoryTab()
                    }
                    ActionLabelTab("收藏", Modifier.weight(1f), selected = section == AppSection.Favorites) {
                        viewModel.onFavoritesTab()
                    }
                }
            }
            // Weight makes the body fill the height left below the tab row.
            Box(modifier = Modifier.weight(1f)) {
                // Any section other than Favorites shows history.
                if (section == AppSection.Favorites) {
                    FavoritesContent(viewModel)
                } else {
                    HistoryContent(viewModel)
                }
            }
        }
    }

    @Composable
    fun showContent(
        viewModel: AppViewModel,
        section: AppSection,
        state: PhoneEntryState,
        textSize: Float,
        selector: PermissionResultCallback,
        activity: ActionDispatcher,
        notificationLauncher: NotificationCaptureAction,
        recordAudioLauncher: OverlayPermissionAction,
        onAction: (String) -> Unit,
    ) {
        // collectAsState subscribes to the flows, so a new account or connection value recomposes
        // this screen.
        val account by viewModel.accountState.collectAsState()
        val computer by viewModel.computerConnection.collectAsState()
        // The outer box centres the width-limited inner box at the top, so wide windows get side
        // margins.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // The phone entry sections get a narrower column than the other sections.
            Box(
                modifier = Modifier
                    .widthIn(
                        max = if (section != AppSection.Interview && section != AppSection.Viewer) 840.dp else PhoneContentMaxWidth,
                    )
                    .fillMaxSize(),
            ) {
                // The first true branch wins: Viewer goes to phoneSection; Interview shows the
                // switch prompt while a computer is connected, the login screen while logged out,
                // and the interview content otherwise; Materials goes to the knowledge base, any
                // other section except History and Favorites to settings, and those two to the
                // tabbed pane.
                when {
                    section == AppSection.Viewer -> phoneSection(viewModel, state)
                    section == AppSection.Interview && computer.isConnected -> ComputerSwitchPrompt(
                        onSwitch = { viewModel.refreshSession() },
                        onDisconnect = viewModel::disconnectComputer,
                    )
                    section in countryCodes && !account.isLoggedIn -> accountSection(viewModel, section, onAction)
                    section == AppSection.Interview -> InterviewContent(
                        viewModel = viewModel,
                        textSize = textSize,
                        selector = selector,
                        activity = activity,
                        notificationLauncher = notificationLauncher,
                        recordAudioLauncher = recordAudioLauncher,
                        onAction = onAction,
                        onMethodSelect = { viewModel.refreshSession() },
                    )
                    section == AppSection.Materials -> KnowledgeBaseContent(
                        viewModel = viewModel,
                    )
                    section != AppSection.History && section != AppSection.Favorites -> SettingsPage(
                        viewModel = viewModel,
                        activity = activity,
                        onAction = onAction,
                    )
                    else -> showHistoryFavoritesTabs(viewModel, section)
                }
            }
        }
    }
}
