/*
 * Renders a knowledge-base screen plus two reusable pieces: a generic confirm dialog and a
 * navigation row for app sections. KnowledgeBaseContent reads one view-model state snapshot and
 * filters its entries locally by kind and search text. Editor, prediction and delete dialogs open
 * and close through local state flags, and their results go back to the view model. SectionRow
 * looks up icons and labels in the lateinit maps below, so those maps must be assigned before any
 * row is composed.
 */
package app.i18n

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import theme.ThemeDefaults.localColors as Container
import theme.ThemeDefaults.localFontSizes as LocalTypeScale
import theme.WeightPresets as Weights
import cn.quavira.xm.ui.KbEntry

object ConnectScreens {

    lateinit var sections: Set<AppSection>
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and every
     * section passed to SectionRow needs an entry here, because getValue throws for a missing key.
     */
    lateinit var sectionIcons: Map<AppSection, ImageVector>
    lateinit var sectionLabelKeys: Map<AppSection, String>

    // 知识与资料页：条目列表 + 筛选 + 搜索，可新增条目或预测面试题。
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun KnowledgeBaseContent(vm: AppViewModel) {
        // Each emission from the view model's state flow triggers recomposition, and everything
        // below reads this one snapshot.
        val state by vm.state.collectAsState()
        val theme = Container.current

        var showEditor by rememberSaveable { mutableStateOf(false) }
        // The Saver flattens the entry into four strings in the order id, kind, title, content,
        // and restore rebuilds it by position. Any change to one side must keep both orders the
        // same. A null entry saves as null, so restore only ever receives the list.
        var editing by rememberSaveable(
            stateSaver = Saver<KbEntry?, List<String>>(
                save = { entry -> entry?.let { listOf(it.id, it.kind, it.title, it.content) } },
                restore = { values -> KbEntry(values[0], values[1], values[2], values[3]) },
            ),
        ) { mutableStateOf(null) }
        // This uses plain remember rather than rememberSaveable, so a pending delete confirmation
        // is dropped when the activity is recreated.
        var pendingDelete by remember { mutableStateOf<KbEntry?>(null) }
        var query by rememberSaveable { mutableStateOf("") }
        var filter by rememberSaveable { mutableStateOf(FILTER_ALL) }
        var showPredict by rememberSaveable { mutableStateOf(false) }
        // This seeds the editor's title. It is empty for a new entry, the entry's title for an
        // edit, and the chosen question when the editor is opened from the prediction dialog.
        var draftTitle by rememberSaveable { mutableStateOf("") }

        // With the Unit key, refresh runs once when this screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { vm.refresh() }

        val items = state.items
        // For example, with filter "qa" and query "java", an entry of kind "qa" whose title
        // contains "Java" is kept, because the match ignores case. A blank query such as "  "
        // matches every entry of the selected kind.
        val filtered = items.filter { e ->
            (filter == FILTER_ALL || e.kind == filter) &&
                (query.isBlank() || e.title.contains(query, ignoreCase = true) || e.content.contains(query, ignoreCase = true))
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(theme.pad),
        ) {
            showTitleWithSubtitle(
                "知识与资料",
                "${state.entryCount} / ${state.entryLimit} 条 · ${state.charCount} / ${state.charLimit} 字 · 与电脑端同步",
            )
            // 新增
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(theme.gap),
            ) {
                SectionButton(
                    label = "新增条目",
                    modifier = Modifier.weight(1f),
                    onClick = { editing = null; draftTitle = ""; showEditor = true },
                )
                SecondaryButton(
                    label = "预测面试题",
                    modifier = Modifier.weight(1f),
                    onClick = { showPredict = true },
                )
            }
            // 搜索与筛选（有条目时才出现）
            if (items.isNotEmpty()) {
                SearchBar(
                    value = query,
                    onValueChange = { query = it },
                    placeholder = "搜索标题或内容",
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                )
                Row(horizontalArrangement = Arrangement.spacedBy(theme.gap)) {
                    // Each pair is a filter value compared against KbEntry.kind and the label
                    // shown on its chip.
                    for ((v, l) in listOf(FILTER_ALL to "全部", FILTER_QA to "问答", FILTER_MATERIAL to "资料")) {
                        FilterChip(
                            selected = filter == v,
                            onClick = { filter = v },
                            label = { Text(l) },
                            modifier = Modifier.heightIn(min = MinRowHeight),
                        )
                    }
                }
            }

            // 错误提示
            state.message?.let { ErrorBanner(it, { vm.clearMessage() }, null) }

            when {
                state.loading && items.isEmpty() -> StatusText("正在同步云端资料…", null)
                items.isEmpty() -> {
                    if (state.message == null) {
                        EmptyStateCard(
                            "还没有资料",
                            "添加常见问答、简历或 JD，AI 回答会优先参考这些内容。也可以先用「预测面试题」找出要准备的题。",
                            null,
                            "新增条目",
                            { editing = null; draftTitle = ""; showEditor = true },
                        )
                    }
                }
                // weight(1f) gives the list the column's remaining height, so it scrolls inside
                // the screen instead of growing past it.
                filtered.isNotEmpty() -> LazyColumn(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(theme.pad),
                ) {
                    items(filtered) { entry ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(theme.accentSoft, RoundedCornerShape(theme.radius))
                                .clickable { editing = entry; draftTitle = entry.title; showEditor = true }
                                .padding(theme.pad),
                        ) {
                            Text(entry.title, fontWeight = Weights.emphasis)
                            Text(entry.content, color = theme.muted, maxLines = 3)
                            // Delete only records the entry. The actual delete waits for the
                            // confirmation dialog below.
                            TextButton(onClick = { pendingDelete = entry }) { Text("删除") }
                        }
                    }
                }
                else -> HintText("没有符合条件的条目，换个关键词或筛选试试。", null)
            }
        }

        if (showEditor) {
            // saveEntry receives editing, which is null for a new entry. Closing the editor only
            // hides it, and editing stays set until the next open resets it.
            KbEntryDialog(editing, { showEditor = false }, draftTitle, { draft -> vm.saveEntry(editing, draft) })
        }

        if (showPredict) {
            PredictQuestionsDialog(
                vm::predictQuestions,
                { showPredict = false },
                { question -> showPredict = false; editing = null; draftTitle = question; showEditor = true },
            )
        }

        // The dialog shows while pendingDelete is non-null. Confirm deletes and then clears it,
        // while cancel or an outside tap clears it without deleting.
        pendingDelete?.let { entry ->
            AlertDialog(
                onDismissRequest = { pendingDelete = null },
                confirmButton = {
                    TextButton(onClick = { vm.delete(entry); pendingDelete = null }) { Text("删除") }
                },
                dismissButton = {
                    TextButton(onClick = { pendingDelete = null }) { Text("取消") }
                },
                title = { Text("删除条目？") },
                text = { Text(entry.title) },
            )
        }
    }

    /**
     * FILTER_ALL is matched before any kind comparison and means no kind filter. The other two
     * values must equal the kind strings stored on entries.
     */
    private const val FILTER_ALL = "all"
    private const val FILTER_QA = "qa"
    private const val FILTER_MATERIAL = "material"

    /**
     * A plain confirm dialog. An outside tap and the cancel button both call onDismiss, and detail
     * is shown under the message through its string form.
     */
    @Composable
    fun ActionSurface(
        message: String,
        detail: ActionDetail,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
    ) {
        val theme = Container.current
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onConfirm) { Text("确定") } },
            dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
            title = { Text("提示", color = theme.accent) },
            text = { Text("$message\n$detail", color = theme.muted) },
            containerColor = theme.dialogSurface,
        )
    }

    // 分区行：选中时高亮，并在末尾显示圆点。
    @Composable
    fun SectionRow(section: AppSection, active: Boolean, onSelect: (AppSection) -> Unit) {
        val theme = Container.current
        // The label key is translated through App.tr. A section without a key in sectionLabelKeys
        // throws here.
        val label = App.tr(sectionLabelKeys.getValue(section))
        // Modifier order matters here. The first padding insets the highlight from the row's
        // edges, the click area is the highlighted shape, and the second padding spaces the icon
        // and text inside it. The minimum height applies to the outer row.
        Row(
            modifier = Modifier
                .heightIn(min = MinRowHeight)
                .padding(horizontal = theme.pad)
                .background(if (active) theme.accentSoft else Color.Transparent, RoundedCornerShape(theme.radius))
                .clickable { onSelect(section) }
                .padding(horizontal = theme.gap, vertical = theme.gap),
            horizontalArrangement = Arrangement.spacedBy(theme.pad),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                sectionIcons.getValue(section),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (active) theme.accent else theme.muted,
            )
            Text(
                label,
                color = if (active) theme.onAccentSoft else theme.muted,
                fontSize = LocalTypeScale.current.body,
                fontWeight = if (active) Weights.emphasis else Weights.regular,
            )
            if (active) {
                // The weighted spacer takes the leftover width, which pushes the dot to the far
                // end of the row.
                Spacer(Modifier.weight(1f))
                Box(Modifier.size(4.dp).clip(CircleShape).background(theme.accent))
            }
        }
    }

}
