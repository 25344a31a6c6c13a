/*
 * Compose UI for an interview app: a root overlay that switches between a connect screen and the
 * section screens based on view-model flows, and a knowledge screen that lists, searches, filters,
 * edits, deletes and predicts entries. KnowledgeScreen reads viewModel.knowledge and holds all
 * dialog state itself. KbEntryDialog hands edits back through a suspend onSave that calls
 * saveKnowledgeEntry. PredictQuestionsDialog passes a picked question back, which reopens the
 * editor prefilled. SyncWindowFlags ties keep-screen-on and system-bar visibility to the
 * connection. The rest are small dialogs, cards and two derived KbEntry properties.
 */
package app.interview

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cn.quavira.xm.core.SessionState
import cn.quavira.xm.ui.KbEntry
import kotlinx.coroutines.launch
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import interview.ui.ActionChip as PrimaryButton
import interview.ui.EmptyStateCard as SectionHeader
import interview.ui.ErrorMessage
import interview.ui.InputField as SearchBox
import interview.ui.LabeledRow
import interview.ui.LabeledRow as ErrorBanner
import interview.ui.SectionTitle
import interview.ui.TextButton as SecondaryButton
import pairing.ConnectionStatus as ConnectionPhase
import pairing.ConnectionUiState
import theme.Sizes
import theme.ThemeDefaults.localColors
import theme.ThemeDefaults.localFontSizes
import theme.WeightPresets

/**
 * Collects four view-model flows in a lifecycle-aware way and picks one full screen from them. The
 * connect screen wins only when an answer is pending and the connection is active. For example,
 * answerPending true with an inactive connection still shows the section screens. Window flags
 * follow the same two values through SyncWindowFlags.
 */
@Composable
fun UpdateOverlay(
    viewModel: InterviewViewModel,
    scale: Float,
    requestMicrophonePermission: () -> Unit,
    openOverlaySettings: () -> Unit,
    requestNotificationPermission: () -> Unit,
    canDrawOverlayWindow: () -> Boolean,
    openInstalledUnknownAppSources: (String) -> Unit,
) {
    val notice by viewModel.notice.collectAsStateWithLifecycle()
    val session by viewModel.sessionSnapshot.collectAsStateWithLifecycle()
    val connection by viewModel.connectionState.collectAsStateWithLifecycle()
    val answerGenerating by viewModel.answerPending.collectAsStateWithLifecycle()
    // Both conditions are required. The connect screen never shows for an idle active connection
    // alone.
    val showingConnect = answerGenerating && connection.isActive
    SyncWindowFlags(active = connection.isActive, showingConnect = showingConnect)
    Box {
        if (showingConnect) {
            computerConnectScreen(viewModel, openOverlaySettings)
        } else {
            renderSectionScreen(
                viewModel,
                scale,
                requestMicrophonePermission,
                openOverlaySettings,
                requestNotificationPermission,
                canDrawOverlayWindow,
                openInstalledUnknownAppSources,
            )
        }
        // Drawn after the screen inside the Box, so the sheet sits on top of it. It is only
        // hidden, not dismissed, while a session runs or a connection is active. The notice stays
        // in the view model and reappears once both conditions allow it again.
        notice?.takeIf { session.sessionState == SessionState.Idle && !connection.isActive }?.let {
            SettingsSheet(
                update = it,
                onDismiss = viewModel::dismissUpdate,
                openInstalledUnknownAppSources,
            )
        }
    }
}

/**
 * Renders the knowledge list from viewModel.knowledge. Search and filter run locally over the
 * loaded items. The editor, prediction and delete dialogs are driven by the state variables
 * declared below.
 */
@Composable
internal fun KnowledgeScreen(viewModel: InterviewViewModel) {
    val ui by viewModel.knowledge.collectAsStateWithLifecycle()
    val colors = localColors.current
    // Kept across configuration changes, together with editingEntry and editorKind, so an open
    // editor comes back with the same entry after rotation.
    var showEditor by rememberSaveable { mutableStateOf(false) }
    // The entry being edited survives configuration changes as a list of its text fields.
    var editingEntry by rememberSaveable(
        stateSaver = Saver<KbEntry, ArrayList<String>>(
            save = { arrayListOf(it.id.toString(), it.kind, it.title, it.content) },
            restore = { KbEntry(id = it[0].toLong(), kind = it[1], title = it[2], content = it[3]) },
        ),
    ) { mutableStateOf(KbEntry(0L, "", "", "")) }
    // A non-null value shows the delete confirmation for that entry. This state uses plain
    // remember, not rememberSaveable.
    var deleteTarget by remember { mutableStateOf<KbEntry?>(null) }
    var query by rememberSaveable { mutableStateOf("") }
    // Takes one of "all", "qa" or "material", set by the chips below.
    var filter by rememberSaveable { mutableStateOf("all") }
    var showPredict by rememberSaveable { mutableStateOf(false) }
    // Passed to KbEntryDialog as defaultKind. It is used only when the edited entry's kind is
    // blank.
    var editorKind by rememberSaveable { mutableStateOf("qa") }
    // Keyed on Unit, so the refresh runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { viewModel.refreshMaterials() }

    // Recomputed on every recomposition. A kind filter and a case-insensitive substring match on
    // title or content must both pass. For example, filter "qa" and query "java" keep a qa entry
    // titled "Java基础" and drop a material entry that mentions Java.
    val visible = ui.items.filter { entry ->
        (filter == "all" || entry.kind == filter) &&
            (query.isBlank() || entry.title.contains(query, ignoreCase = true) || entry.content.contains(query, ignoreCase = true))
    }
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(colors.sectionGap)) {
        // Shows the current counts against the limits reported in the knowledge state, for both
        // entries and characters.
        sectionTitle(
            title = "知识与资料",
            detail = "${ui.entryCount} / ${ui.entryLimit} 条 · ${ui.charCount} / ${ui.charLimit} 字 · 与电脑端同步",
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(colors.itemGap),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Starts a fresh entry with id 0 and a blank kind. This makes the dialog fall back to
            // editorKind "qa" and show its "新增条目" title.
            PrimaryButton(
                "新增条目",
                Modifier.weight(1f),
                onClick = {
                    editingEntry = KbEntry(0L, "", "", "")
                    editorKind = "qa"
                    showEditor = true
                },
            )
            SecondaryButton(
                "预测面试题",
                Modifier.weight(1f),
                onClick = { showPredict = true },
            )
        }

        // Search and chips appear only when something is loaded. A query or filter set earlier
        // still applies once items come back.
        if (ui.items.isNotEmpty()) {
            SearchBox(query, { query = it }, "搜索标题或内容", Modifier.fillMaxWidth(), true)
            Row(
                horizontalArrangement = Arrangement.spacedBy(colors.itemGap),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // There is no chip for "jd". JD entries therefore pass only the "all" filter and
                // are hidden under 问答 and 资料.
                listOf("all" to "全部", "qa" to "问答", "material" to "资料").forEach { (type, label) ->
                    FilterChip(
                        selected = filter == type,
                        onClick = { filter = type },
                        label = { Text(label, style = MaterialTheme.typography.labelSmall) },
                        modifier = Modifier.heightIn(min = Sizes.minTouchHeight),
                    )
                }
            }
        }

        // The error and its retry show above whatever branch follows, including a stale list.
        ui.error?.let { ErrorMessage(it, onRetry = { viewModel.refreshMaterials() }) }
        // The sync text replaces the list only when nothing is loaded yet. A refresh with items
        // already present keeps showing them.
        if (ui.loading && ui.items.isEmpty()) {
            SectionTitle("正在同步云端资料…")
        } else if (ui.items.isEmpty()) {
            // With no items and an error, only the error message above is shown, not the
            // empty-state card.
            if (ui.error == null) SectionHeader(
                title = "还没有资料",
                message = "添加常见问答、简历或 JD，AI 回答会优先参考这些内容。也可以先用「预测面试题」找出要准备的题。",
                actionLabel = "新增条目",
                onAction = {
                    editingEntry = KbEntry(0L, "", "", "")
                    editorKind = "qa"
                    showEditor = true
                },
            )
        } else if (visible.isNotEmpty()) {
            // weight(1f) lets the list take the space left in the column and scroll inside it.
            LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(colors.sectionGap),
            ) {
                // Rows are keyed by id. Two entries with the same id would make LazyColumn throw
                // on duplicate keys.
                items(visible, key = { it.id }) { entry ->
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(18.dp),
                        color = colors.soft,
                        contentColor = colors.onSoft,
                    ) {
                        Column(Modifier.padding(horizontal = 13.dp, vertical = 11.dp)) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Text(
                                    text = when {
                                        // A JD entry (kind "jd") is labelled JD.
                                        entry.isJd -> "JD"
                                        // Entries whose kind is neither "jd" nor "qa", including
                                        // "material", get the 资料 label.
                                        entry.kind == "qa" -> "问答"
                                        else -> "资料"
                                    },
                                    style = MaterialTheme.typography.labelLarge,
                                    color = colors.primary,
                                )
                                // Material entries may be saved with a blank title, since the
                                // editor does not require one for them. This row can then be
                                // empty.
                                Text(
                                    text = entry.title,
                                    modifier = Modifier.weight(1f),
                                    style = MaterialTheme.typography.titleSmall,
                                    color = colors.onSoft,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }
                        Spacer(Modifier.height(7.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(3.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Shows the content length in UTF-16 chars and the first 8 of the 32
                            // hex digits of contentHash. The hash is recomputed each time the row
                            // composes.
                            Text(
                                text = "${entry.content.length} 字 · MD5: ${entry.contentHash.take(8)}",
                                modifier = Modifier.weight(1f),
                                style = MaterialTheme.typography.labelSmall,
                                color = colors.onSoft.copy(0.85f),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                        }
                        Spacer(Modifier.height(10.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                "编辑",
                                style = MaterialTheme.typography.labelMedium,
                                color = colors.primary,
                                modifier = Modifier.clickable {
                                    // Reopens the editor on this entry. KbEntryDialog keys its
                                    // fields on the id, so a different entry reloads them.
                                    editingEntry = entry
                                    editorKind = entry.kind
                                    showEditor = true
                                },
                            )
                            Spacer(Modifier.weight(1f))
                            Text("删除", style = MaterialTheme.typography.labelMedium, color = colors.primary, modifier = Modifier.clickable { deleteTarget = entry })
                        }
                        }
                    }
                }
                // Leaves trailing space after the last card.
                item { Spacer(Modifier.height(22.dp)) }
            }
        } else {
            // Reached only when items exist but none pass the search and filter.
            ErrorBanner("没有符合条件的条目，换个关键词或筛选试试。")
        }
    }

    // The dialog stays open until KbEntryDialog calls onDismiss after a successful save.
    if (showEditor) {
        // editingEntry is updated before the save runs. If the save fails or the activity is
        // recreated, the restored editor keeps the typed text. The id is unchanged, so the
        // dialog's keyed fields are not reset.
        KbEntryDialog(
            line = editingEntry,
            onDismiss = { showEditor = false },
            defaultKind = editorKind,
            onSave = { entry ->
                editingEntry = entry
                viewModel.saveKnowledgeEntry(entry)
            },
        )
    }
    // Picking a question closes this dialog and opens the editor in one step.
    if (showPredict) {
        PredictQuestionsDialog(viewModel::generateResumeQuestions, { showPredict = false }) { question ->
            showPredict = false
            // Kind "qa" and id 0 make this a new question entry. The picked text becomes its title
            // and the answer starts empty.
            editingEntry = KbEntry(0L, "qa", question, "")
            editorKind = "qa"
            showEditor = true
        }
    }
    // Confirming deletes by id and clears the target. Cancelling or dismissing only clears it.
    deleteTarget?.let { target ->
        AlertDialog(
            onDismissRequest = { deleteTarget = null },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.deleteKnowledgeEntry(target.id)
                    deleteTarget = null
                }) { Text("删除") }
            },
            dismissButton = { TextButton(onClick = { deleteTarget = null }) { Text("取消") } },
            title = { Text("删除条目？") },
            text = { Text(target.title) },
        )
    }
}

/**
 * A two-button prompt whose message is title and icon joined by a space. prominent runs on 确定;
 * enabled runs on 取消 and on dismissing outside. Neither button closes the dialog itself, so the
 * caller must stop composing it from those callbacks.
 */
@Composable
fun ActionChip(
    title: String,
    icon: String,
    prominent: () -> Unit,
    enabled: () -> Unit,
) {
    val tokens = localColors.current
    AlertDialog(
        onDismissRequest = enabled,
        confirmButton = { TextButton(onClick = prominent) { Text("确定") } },
        dismissButton = { TextButton(onClick = enabled) { Text("取消") } },
        title = { Text("提示", color = tokens.onSoft) },
        text = { Text("$title $icon", color = tokens.onSoft) },
        containerColor = tokens.dialogContainer,
    )
}

/**
 * prominent is the reconnect action. It is passed on only while the phase is Failed.
 */
@Composable
private fun ConnectionHint(
    state: ConnectionUiState,
    prominent: () -> Unit,
) {
    // Nothing is shown in Idle or Connecting. The retry title and its callback are both gated on
    // the Failed phase, so the button never appears without an action.
    if (state.phase !in listOf(ConnectionPhase.Idle, ConnectionPhase.Connecting)) {
        LabeledRow(
            message = state.message,
            actionLabel = if (state.phase == ConnectionPhase.Failed) "重新连接" else null,
            onAction = prominent.takeIf { state.phase == ConnectionPhase.Failed },
        )
    }
}

@Composable
private fun MetricCard(title: String, value: String, detail: String) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                // mergeDescendants with one description makes accessibility services read the card
                // as a single phrase, e.g. "时长：5 分钟，较上次多 1 分钟", instead of three texts.
                contentDescription = "$title：$value，$detail"
            },
        shape = RoundedCornerShape(18.dp),
        color = localColors.current.cardOverlay,
        contentColor = localColors.current.onSoft,
    ) {
        Column(Modifier.padding(12.dp)) {
            Text(title, style = MaterialTheme.typography.labelSmall)
            Spacer(Modifier.height(2.dp))
            // The value is cut to one line and the detail to two, so long text keeps the card
            // height bounded.
            Text(value, style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(detail, style = MaterialTheme.typography.labelSmall, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}

@Composable
private fun MetricBox(title: String, value: String, modifier: Modifier) {
    // Same merged-semantics pattern as MetricCard, without a detail line. Size and placement come
    // from the caller's modifier.
    Surface(
        modifier = modifier.semantics(mergeDescendants = true) { contentDescription = "$title $value" },
        shape = RoundedCornerShape(14.dp),
        color = localColors.current.cardOverlay,
        contentColor = localColors.current.onSoft,
    ) {
        Column(Modifier.padding(10.dp)) {
            Text(title, style = MaterialTheme.typography.labelSmall)
            Spacer(Modifier.height(2.dp))
            Text(value, style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

@Composable
private fun KbEntryDialog(
    line: KbEntry,
    onDismiss: () -> Unit,
    defaultKind: String,
    onSave: suspend (KbEntry) -> Unit,
) {
    // kind, title and content reset only when line.id changes. A save that writes the copy back
    // into editingEntry keeps the same id and leaves the typed text in place. A blank kind, as on
    // new entries, takes defaultKind.
    var kind by remember(line.id) { mutableStateOf(line.kind.ifBlank { defaultKind }) }
    var title by remember(line.id) { mutableStateOf(line.title) }
    var content by remember(line.id) { mutableStateOf(line.content) }
    // busy and error are not keyed on the id, so they carry over within one composition of the
    // dialog.
    var busy by remember { mutableStateOf(false) }
    // The last save failure (saveKnowledgeEntry throws it) and the file import's state.
    var error by remember { mutableStateOf<String?>(null) }
    // Both are handed to importFile as MutableState so it can report progress and errors back to
    // the dialog.
    val importing = remember { mutableStateOf(false) }
    val importError = remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // An imported file fills the content, and the title while it is blank.
    val onImport = rememberUpdatedState { file: ImportedText ->
        if (!busy) {
            // The import replaces the content rather than appending to it. A file arriving while a
            // save is running is dropped by the busy check.
            content = file.text
            if (title.isBlank()) title = file.name
        }
    }
    // The picker offers TXT and Markdown files.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) scope.launch { importFile(importing, context, uri, onImport, importError) }
    }
    // The check uses the untrimmed text. For example, 19,998 chars plus 5 trailing spaces count as
    // too long even though the saved, trimmed text would fit.
    val tooLong = content.length > 20000
    // Only material entries may go without a title, and their title field is hidden.
    val titleRequired = kind != "material"
    // For example, kind "qa" with a title of only spaces disables saving. So does any content that
    // is blank after the length check, or a save already in progress.
    val canSave = (!titleRequired || title.isNotBlank()) && content.isNotBlank() && !busy && !tooLong
    val shape = RoundedCornerShape(26.dp)
    val tokens = localColors.current
    AlertDialog(
        onDismissRequest = onDismiss,
        shape = shape,
        containerColor = tokens.dialogContainer,
        title = { Text(if (line.id != 0L) "编辑条目" else "新增条目") },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth().heightIn(max = 560.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text("energy 按内容长度自动估算，不支持手动调能量。")
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    listOf("qa" to "面试问答", "jd" to "JD", "material" to "资料").forEach { (type, label) ->
                        FilterChip(selected = kind == type, onClick = { kind = type }, label = { Text(label, style = MaterialTheme.typography.labelSmall) })
                    }
                }
                // Picking is blocked during a save or an import, so only one of them changes the
                // fields at a time. The picker is asked for text/plain and text/markdown.
                Box(Modifier.clickable(enabled = !busy && !importing.value) { picker.launch(arrayOf("text/plain", "text/markdown")) }) {
                    ImportFromFileRow(tokens, importing)
                }
                importError.value?.let { Text(it, color = tokens.error) }
                // Switching to material hides the field but keeps its value. Whatever was typed is
                // still saved, trimmed.
                if (titleRequired) {
                    TextField(
                        title,
                        { title = it },
                        label = { Text("标题") },
                        singleLine = true,
                        shape = RoundedCornerShape(18.dp),
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                TextField(
                    value = content,
                    onValueChange = { content = it },
                    label = { Text("内容") },
                    shape = RoundedCornerShape(18.dp),
                    modifier = Modifier.fillMaxWidth().heightIn(min = 180.dp),
                )
                // The length is String.length, against the 20,000-character limit of an entry.
                Text(
                    if (tooLong) "超出 2 万字，请删减后再保存" else "${content.length} / 20000",
                    color = if (tooLong) tokens.error else tokens.textSecondary,
                )
                // Shows nothing when the thrown exception had no message.
                error?.let { Text(it, color = tokens.error) }
            }
        },
        confirmButton = {
            Button(
                onClick = {
                    scope.launch {
                        // busy disables 保存 and makes onImport ignore files until the save
                        // finishes.
                        busy = true
                        error = null
                        try {
                            // The copy keeps line.id, so id 0 marks a new entry and any other id
                            // an edit. Title and content are saved trimmed.
                            onSave(
                                line.copy(
                                    kind = kind,
                                    title = title.trim(),
                                    content = content.trim(),
                                ),
                            )
                        } catch (e: Exception) {
                            // The failure keeps the dialog open with the typed text.
                            error = e.message
                            // Skips onDismiss so the dialog stays open. The finally block still
                            // clears busy.
                            return@launch
                        } finally {
                            // Runs on both success and failure, so the save button re-enables
                            // after an error.
                            busy = false
                        }
                        // Reached only after onSave returned normally.
                        onDismiss()
                    }
                },
                enabled = canSave,
            ) {
                // The cancel button stays clickable during a save; only its label changes to 稍候.
                Text(if (busy) "保存中…" else "保存")
            }
        },
        dismissButton = { TextButton(onDismiss) { Text(if (busy) "稍候" else "取消") } },
    )
}

/**
 * Both the outside dismiss and 确定 call onDismiss with null.
 */
@Composable
private fun ReplyDialog(error: String, onDismiss: (Any?) -> Unit) {
    AlertDialog(
        onDismissRequest = { onDismiss(null) },
        title = { Text("操作失败", style = MaterialTheme.typography.titleMedium) },
        text = { Text(error, style = MaterialTheme.typography.bodyMedium) },
        confirmButton = { TextButton(onClick = { onDismiss(null) }) { Text("确定") } },
    )
}

/**
 * The when is an expression, so every SessionState case must be covered, and adding a state stops
 * compilation until it gets a label here.
 */
private fun sessionStateText(
    state: SessionState,
    error: String?,
): String = when (state) {
    SessionState.Idle -> "空闲"
    // Two states share one label, so the UI does not distinguish a first start from a reconnect.
    SessionState.Preparing, SessionState.Reconnecting -> "准备中"
    SessionState.Listening -> "捕获中"
    SessionState.Manual -> "思考中"
    SessionState.Answering -> "回答中"
    SessionState.Paused -> "停止中"
    // A Failed state shows the given error text, falling back to 出错 when it is null.
    SessionState.Failed -> error ?: "出错"
}

/**
 * Keeps the screen on while a desktop connection is active, and hides the system bars while the
 * connect screen is shown; both are undone when the flag drops or the screen leaves composition.
 */
@Composable
internal fun SyncWindowFlags(active: Boolean, showingConnect: Boolean) {
    val view = LocalView.current
    // Keyed on active. When it drops, the previous onDispose clears keepScreenOn before the new
    // effect writes false again.
    DisposableEffect(view, active) {
        // keepScreenOn holds only while this view is attached and visible, and the flag is cleared
        // on dispose.
        view.keepScreenOn = active
        onDispose { view.keepScreenOn = false }
    }
    DisposableEffect(view, showingConnect) {
        // With no activity or no window, the bars are left untouched.
        val activity = generateSequence(view.context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<Activity>().firstOrNull()
        val controller = activity?.window?.let { WindowCompat.getInsetsController(it, view) }
        // The bars are hidden only for the connect screen.
        if (showingConnect && controller != null) {
            controller.hide(WindowInsetsCompat.Type.systemBars())
            // With the bars hidden, a swipe shows them briefly without leaving the mode.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        // showingConnect is the value this effect started with. Bars are shown again only if this
        // run hid them, whether the key changed or the composable left composition.
        onDispose {
            if (showingConnect && controller != null) controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }
}

/** An emphasised title over a secondary-coloured detail line. */
@Composable
private fun sectionTitle(title: String, detail: String) {
    val colors = localColors.current
    Column(verticalArrangement = Arrangement.spacedBy(colors.spacingXs)) {
        Text(title, color = colors.textPrimary, fontSize = localFontSizes.current.title, fontWeight = WeightPresets.mediumWeight)
        Text(detail, color = colors.textSecondary, fontSize = localFontSizes.current.body)
    }
}

/**
 * Loads predicted questions when shown and on each 重试; a failure without a message shows the fixed retry
 * text. Tapping a question passes its text to onPick.
 */
@Composable
private fun PredictQuestionsDialog(
    fetch: suspend () -> Result<List<PracticeQuestion>>,
    onDismiss: () -> Unit,
    onPick: (String) -> Unit,
) {
    // All state is plain remember, so closing and reopening the dialog starts a fresh fetch.
    var predictions by remember { mutableStateOf<List<PracticeQuestion>>(emptyList()) }
    var error by remember { mutableStateOf<String?>(null) }
    var loading by remember { mutableStateOf(true) }
    // 重试 counts up, which runs the fetch again under the spinner.
    var attempt by remember { mutableStateOf(0) }
    LaunchedEffect(attempt) {
        // The loading flag is cleared even when fetch throws or the dialog is closed meanwhile.
        try {
            // A success with an empty list leaves error null and shows an empty list with only the
            // 取消 button.
            fetch().onSuccess { predictions = it }.onFailure { error = it.message ?: "预测失败，请重试" }
        } finally {
            loading = false
        }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = localColors.current.dialogContainer,
        title = { Text("预测面试题") },
        text = {
            when {
                loading -> Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                // Clearing error and setting loading switch back to the spinner. Bumping attempt
                // restarts the LaunchedEffect keyed on it.
                error != null -> ErrorMessage(error.orEmpty(), onRetry = { error = null; loading = true; attempt++ })
                else -> LazyColumn(
                    modifier = Modifier.heightIn(max = 420.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Items are not keyed; taps read each item's question directly.
                    items(predictions) { item ->
                        Text(
                            item.question,
                            modifier = Modifier.fillMaxWidth().clickable { onPick(item.question) }.padding(vertical = 6.dp),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
        },
        confirmButton = { TextButton(onDismiss) { Text("取消") } },
    )
}

/** A JD entry is one whose kind is "jd". */
private val KbEntry.isJd: Boolean
    get() = kind == "jd"

/** The MD5 of the content, as lowercase hex. */
private val KbEntry.contentHash: String
    get() = java.security.MessageDigest.getInstance("MD5").digest(content.toByteArray()).joinToString("") { "%02x".format(it) }
