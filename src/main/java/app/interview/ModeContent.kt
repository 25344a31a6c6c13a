/*
 * Jetpack Compose screens for the interview app: a side-rail navigation row, a title-and-detail
 * label, a project list-and-edit dialog pair, a history/favorites pane, and the selector that
 * decides which screen fills the content area for the current mode. drawModeContent is the entry
 * point: it collects account and connection state from InterviewViewModel and picks a screen
 * through an ordered when. drawProjectPanel keeps its own dialog state, while the other functions
 * take their state from their arguments. Choices leave through callbacks such as dispatcher and
 * onAction, or through viewModel.selectTab, which switches modes.
 */
package app.interview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import interview.ui.TextButton as drawToolbarAction
import app.interview.ViewerMode as ViewMode
import app.interview.KbEditorActions.DisconnectPrompt
import app.i18n.ConnectScreens
import app.i18n.ConnectScreens.ComputerSwitchPrompt as drawConnectionPanel
import app.interview.ProjectEditor as ProjectEditorScreen
import app.projects.ProjectRepository
import theme.WeightPresets as AppFontWeights
import theme.ThemeDefaults.localFontSizes as localTextSizes
import theme.ThemeDefaults.localWindowSize as windowSize
import theme.ThemeDefaults
import theme.WindowWidthClass as WindowSize
import cn.quavira.xm.data.ProjectEntity
import kotlinx.coroutines.launch

// This file holds the screens that draw the navigation items, titled labels, project dialog,
// history and favorites views and mode content.
// Declared elsewhere in this package and used here:
//   val connectedModes: Set<ViewMode>
//   val modeIcons: Map<ViewMode, ImageVector>
//   val NavItemMinHeight: Dp
//   val WideContentMaxWidth: Dp
//   fun drawConnectionPanel(onConnect: () -> Unit, onDisconnect: () -> Unit)
//   fun DisconnectPrompt(viewModel: InterviewViewModel, requestOverlay: () -> Unit)
//   fun favoritesScreen(viewModel: InterviewViewModel)
//   fun interviewHistoryScreen(viewModel: InterviewViewModel)
//   fun loginScreen(viewModel: InterviewViewModel, mode: ViewMode, dispatcher: (String) -> Unit)
//   fun ProjectEditorScreen(viewModel: InterviewViewModel, floatValue: Float, connectionPanel: ConnectionPanelState,
//       statusAction: () -> Unit, navigation: NavigationState, actionItem: ActionItem, dispatcher: (String) -> Unit)
//   fun KnowledgeScreen(viewModel: InterviewViewModel)
//   fun SettingsContent(viewModel: InterviewViewModel, statusAction: () -> Unit, dispatcher: (String) -> Unit)
/** Minimum height of a side-rail item: the touch-target height. */
val NavItemMinHeight = theme.Sizes.minTouchHeight

/** Width cap of the 看答案 and 双手机 sections. */
val WideContentMaxWidth = 600.dp

/**
 * Stateless holder for the composables; each one reads spacing, colors and corner radius from the
 * current ThemeDefaults.localColors value instead of taking them as parameters.
 */
object InterviewScreens {
    /**
     * Draws one side-rail row for mode, and tapping it calls dispatcher with that mode; selected
     * drives the highlight, icon tint, text color, font weight and trailing dot.
     */
    @Composable
    fun drawNavItem(
        mode: ViewMode,
        selected: Boolean,
        dispatcher: (ViewMode) -> Unit,
    ) {
        val colors = ThemeDefaults.localColors.current
        // getValue throws NoSuchElementException for a mode with no entry, so every mode drawn
        // here needs a label in ConnectScreens.labels and an icon in ConnectScreens.icons.
        val label = ConnectScreens.labels.getValue(mode)
        // Modifier order matters: the first horizontal padding comes before background and
        // clickable, so it is a margin outside the rounded highlight and the tap area, while the
        // padding after clickable sits inside both.
        Row(
            modifier = Modifier
                .heightIn(min = NavItemMinHeight)
                .padding(horizontal = colors.contentSpacing)
                .background(
                    if (selected) colors.selected else Color.Transparent,
                    RoundedCornerShape(colors.cornerRadius),
                )
                .clickable { dispatcher(mode) }
                .padding(horizontal = colors.itemSpacing, vertical = colors.itemSpacing),
            horizontalArrangement = Arrangement.spacedBy(colors.contentSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // contentDescription is null because the Text beside it already names the item.
            Icon(
                imageVector = ConnectScreens.icons.getValue(mode),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (selected) colors.accent else colors.hintColor,
            )
            Text(
                text = label,
                color = if (selected) colors.selectedText else colors.hintColor,
                fontSize = localTextSizes.current.body,
                fontWeight = if (selected) AppFontWeights.mediumWeight else AppFontWeights.regularWeight,
            )
            // Marker dot pushed to the end of the selected item
            if (selected) {
                Spacer(Modifier.weight(1f))
                Box(
                    Modifier
                        .size(4.dp)
                        .clip(CircleShape)
                        .background(colors.accent),
                )
            }
        }
    }

    /**
     * Draws a bold title above a hint-colored detail line; both strings pass through localize
     * before they are shown.
     */
    @Composable
    fun drawTitledLabel(title: String, detail: String) {
        val colors = ThemeDefaults.localColors.current
        Column(
            verticalArrangement = Arrangement.spacedBy(colors.labelSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // localTextSizes is the CompositionLocal itself, and .current is read at each use
            // below.
            val textSizes = localTextSizes
            Text(localize(title), color = colors.titleColor, fontSize = textSizes.current.title, fontWeight = AppFontWeights.boldWeight)
            Text(localize(detail), color = colors.hintColor, fontSize = textSizes.current.body)
        }
    }

    /**
     * Dialog that lists projects and adds new ones. Here visible means "add mode": false shows the
     * list and true shows the name field. Dismissing, Cancel and a successful add each reset it
     * and call onAction.
     */
    @Composable
    fun drawProjectPanel(
        list: List<ProjectEntity>,
        onAction: () -> Unit,
        repository: ProjectRepository,
        dispatcher: (ProjectEntity) -> Unit,
    ) {
        // Only the typed name uses rememberSaveable with TextFieldValue.Saver, so it survives
        // recreation; visible, errorMessage and pendingProject use plain remember and start over.
        var projectName by rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }
        val scope = rememberCoroutineScope()
        var visible by remember { mutableStateOf(false) }
        var errorMessage by remember { mutableStateOf<String?>(null) }
        var pendingProject by remember { mutableStateOf<ProjectEntity?>(null) }
        val colors = ThemeDefaults.localColors.current

        // This dialog stays composed while pendingProject also shows the edit dialog further down,
        // so both can be up at once.
        AlertDialog(
            onDismissRequest = {
                visible = false
                onAction()
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        if (!visible) {
                            visible = true
                        } else {
                            errorMessage = null
                            // runCatching turns anything addProject throws into errorMessage,
                            // using the exception's message, which can be null and then shows
                            // nothing. On success it leaves add mode and calls onAction.
                            scope.launch {
                                runCatching { repository.addProject(projectName.text) }
                                    .onSuccess {
                                        visible = false
                                        onAction()
                                    }
                                    .onFailure { errorMessage = it.message }
                            }
                        }
                    },
                ) {
                    Text(text = "OK")
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        visible = false
                        onAction()
                    },
                ) {
                    Text(text = "Cancel")
                }
            },
            title = { Text(text = "Projects", color = colors.titleColor) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(colors.labelSpacing)) {
                    if (visible) {
                        OutlinedTextField(
                            value = projectName,
                            onValueChange = { projectName = it },
                            singleLine = true,
                        )
                    } else {
                        // Tapping a row only sets pendingProject, and that opens the edit dialog
                        // below; the list itself never changes selection state.
                        list.forEach { project ->
                            Text(
                                text = listOfNotNull(project.name, project.role).joinToString(" / "),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { pendingProject = project },
                                color = colors.titleColor,
                            )
                        }
                    }
                    // errorMessage is cleared only by the next OK press, so a failed add stays
                    // visible while the name is being edited.
                    errorMessage?.let { Text(text = it, color = colors.hintColor) }
                }
            },
            containerColor = colors.dialogBackground,
        )

        // Copying into a local val lets the null check smart-cast, and gives the lambdas below a
        // fixed project instead of re-reading the mutable state.
        val projectToEdit = pendingProject
        if (projectToEdit != null) {
            // The tapped project's form: edits stay in the draft until saved through saveProject.
            var draft by remember(projectToEdit) { mutableStateOf(projectToEdit) }
            // Unlike draft and saveError, saving has no key, so it is not reset when
            // pendingProject switches to another project.
            var saving by remember { mutableStateOf(false) }
            var saveError by remember(projectToEdit) { mutableStateOf<String?>(null) }
            // Open hands dispatcher the project as it was tapped, not the draft, and clears the
            // add-name field, so unsaved form edits are not passed on.
            AlertDialog(
                onDismissRequest = { pendingProject = null },
                confirmButton = {
                    TextButton(
                        onClick = {
                            dispatcher(projectToEdit)
                            projectName = TextFieldValue("")
                            pendingProject = null
                        },
                    ) {
                        Text(text = "Open")
                    }
                },
                dismissButton = {
                    // Deleting takes the project's sessions, transcripts and answers with it.
                    TextButton(onClick = { repository.deleteProject(projectToEdit); pendingProject = null }) { Text(text = "删除") }
                    TextButton(onClick = { pendingProject = null }) {
                        Text(text = "Close")
                    }
                },
                title = { Text(text = "Project") },
                text = {
                    Column(verticalArrangement = Arrangement.spacedBy(colors.labelSpacing)) {
                        LocalizedText("回答会参考这里的简历和岗位描述。同一时间只用一份资料面试，切换资料不会丢掉记录。")
                        // Every field is read-only while saving.
                        OutlinedTextField(draft.name, { draft = draft.copy(name = it) }, label = { LocalizedText("项目名称") }, readOnly = saving, singleLine = true)
                        OutlinedTextField(draft.role, { draft = draft.copy(role = it) }, label = { LocalizedText("目标岗位") }, readOnly = saving, singleLine = true)
                        OutlinedTextField(draft.resume, { draft = draft.copy(resume = it) }, label = { LocalizedText("简历 / 项目经历") }, readOnly = saving, minLines = 4)
                        OutlinedTextField(draft.jd, { draft = draft.copy(jd = it) }, label = { LocalizedText("职位描述 JD") }, readOnly = saving, minLines = 3)
                        saveError?.let { LocalizedText(text = it, color = colors.hintColor) }
                        // Disabled while saving or while the name is blank; a refusal stays shown above.
                        TextButton(
                            onClick = {
                                saving = true
                                saveError = null
                                scope.launch {
                                    // saveProject returns null on success or a message to show.
                                    // The form closes only if the save succeeded and the same
                                    // project is still pending, so a save that finishes after
                                    // another project was tapped leaves that other form open. A
                                    // draft id of 0L selects the create label on the button
                                    // instead of the save label.
                                    saveError = repository.saveProject(draft)
                                    saving = false
                                    if (saveError == null && pendingProject === projectToEdit) pendingProject = null
                                }
                            },
                            enabled = !saving && draft.name.isNotBlank(),
                        ) { LocalizedText(if (saving) "保存中…" else if (draft.id == 0L) "新建" else "保存") }
                    }
                },
            )
        }
    }

    /**
     * Gives the chosen screen all the height left below the optional toggle row, through the
     * weighted Box.
     */
    @Composable
    fun drawHistoryFavorites(viewModel: InterviewViewModel, mode: ViewMode) {
        val colors = ThemeDefaults.localColors.current
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(colors.contentSpacing),
        ) {
            // The History/Favorites toggle row appears only in Compact width; wider windows draw
            // the pane without it.
            if (windowSize.current == WindowSize.Compact) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(colors.itemSpacing),
                ) {
                    // Each toggle takes half the row through weight 1f; selected follows the
                    // current mode, and a tap calls selectTab rather than a local state change.
                    drawToolbarAction(
                        "\u9762\u8bd5\u5386\u53f2",
                        Modifier.weight(1f),
                        selected = mode == ViewMode.History,
                    ) { viewModel.selectTab(ViewMode.History) }
                    drawToolbarAction(
                        "\u6536\u85cf",
                        Modifier.weight(1f),
                        selected = mode == ViewMode.Favorites,
                    ) { viewModel.selectTab(ViewMode.Favorites) }
                }
            }

            Box(modifier = Modifier.weight(1f)) {
                // Any mode other than Favorites, not only History, gets the history screen here.
                if (mode == ViewMode.Favorites) {
                    favoritesScreen(viewModel)
                } else {
                    interviewHistoryScreen(viewModel)
                }
            }
        }
    }

    /**
     * Picks the screen for mode and places it top-center inside a width cap.
     */
    @Composable
    fun drawModeContent(
        viewModel: InterviewViewModel,
        mode: ViewMode,
        floatValue: Float,
        connectionPanel: () -> Unit,
        statusAction: () -> Unit,
        navigation: () -> Unit,
        actionItem: () -> Boolean,
        dispatcher: (String) -> Unit,
    ) {
        // collectAsState recomposes on each account or connection change, so the login and
        // connection branches update without a mode change.
        val phaseState = viewModel.account.collectAsState()
        val statusState = viewModel.connectionState.collectAsState()

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // Interview and Viewer are capped at WideContentMaxWidth (600.dp) and every other mode
            // at 840.dp; a narrower window just fills its width.
            Box(
                modifier = Modifier
                    .widthIn(
                        max = if (mode != ViewMode.Interview && mode != ViewMode.Viewer) 840.dp else WideContentMaxWidth,
                    )
                    .fillMaxSize(),
            ) {
                // Branch order sets precedence. Viewer ignores login state, and an active
                // connection takes over Interview before the login check. After that, login gates
                // every mode in connectedModes ahead of its own screen. For example, Interview
                // while connected and logged out shows the connection panel, not the login screen.
                when {
                    mode == ViewMode.Viewer -> DisconnectPrompt(viewModel, statusAction)
                    // While the computer is connected, 双手机 offers to go back to its answers or
                    // to disconnect it.
                    mode == ViewMode.Interview && statusState.value.isActive ->
                        drawConnectionPanel({ viewModel.selectTab(ViewMode.Viewer) }, viewModel::disconnectDesktop)
                    // Modes in connectedModes show the login screen until the account is signed
                    // in.
                    mode in connectedModes && !phaseState.value.loggedIn -> loginScreen(viewModel, mode, dispatcher)
                    // Reached only when Interview has no active connection and is either outside
                    // connectedModes or signed in.
                    mode == ViewMode.Interview -> ProjectEditorScreen(
                        viewModel,
                        floatValue,
                        connectionPanel,
                        statusAction,
                        navigation,
                        {}, // projects and history are Room flows: nothing to refresh after 结束
                        dispatcher,
                    )
                    mode == ViewMode.Materials -> KnowledgeScreen(viewModel)
                    // Any ViewMode value not matched by an earlier branch falls through to
                    // SettingsContent.
                    mode == ViewMode.History || mode == ViewMode.Favorites -> drawHistoryFavorites(viewModel, mode)
                    else -> SettingsContent(viewModel, statusAction, dispatcher)
                }
            }
        }
    }
}
