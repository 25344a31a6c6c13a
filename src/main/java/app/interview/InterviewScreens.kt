/*
 * Compose screens for favourites, the full-screen computer viewer, the account entry, interview
 * history and login. Each screen collects InterviewViewModel flows with collectAsState, so it
 * recomposes whenever the view model emits, and sends user actions back to view model methods. The
 * favourites and history search texts use rememberSaveable and survive configuration changes. Both
 * lists are filtered during composition. The history screen loads the picked session's questions
 * and transcripts in a LaunchedEffect.
 */
package app.interview

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import interview.ui.SectionTitle as FullWidthText
import interview.ui.EmptyStateCard as SectionHeader
import interview.ui.TextButton
import app.i18n.LoginForm
import app.interview.InterviewScreens.drawTitledLabel
import theme.AppShapes
import theme.ThemeColors
import android.content.Context
import androidx.compose.foundation.layout.Row
import interview.ui.InputField
import theme.ThemeDefaults
import app.i18n.ConnectScreens
import theme.WeightPresets as ThemeWeights
import cn.quavira.xm.data.QaEntity
import cn.quavira.xm.data.SessionSummary
import cn.quavira.xm.data.TranscriptEntity
import pairing.PairingPayload
import pairing.ScrollResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min

@Composable
fun favoritesScreen(viewModel: InterviewViewModel) {
    val items: List<QaEntity> by viewModel.qa.collectAsState()
    val colors = ThemeDefaults.localColors.current
    // Empty text means no filter.
    val searchText = rememberSaveable { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(colors.sectionSpacing),
    ) {
        drawTitledLabel("收藏回答", "把需要反复练习的回答集中在这里。")
        // The search field appears only when there are favourites, so the empty state never shows
        // a useless search box.
        if (items.isNotEmpty()) {
            val value = searchText.value
            // Keyed on searchText, the handler lambda keeps the same instance across
            // recompositions.
            val onChange = remember(searchText) { { s: String -> searchText.value = s } }
            InputField(value = value, onValueChange = onChange, label = "搜索问题或回答",
                modifier = Modifier.fillMaxWidth(), singleLine = true)
        }
        val context = LocalContext.current
        // A blank query keeps everything. Otherwise an entry stays if its question or answer
        // contains the text, ignoring case: "kotlin" keeps a question "Kotlin coroutines?".
        val filtered = items.filter { entity: QaEntity ->
            if (searchText.value.isNotBlank() && !entity.question.contains(searchText.value, ignoreCase = true) && !entity.answer.contains(searchText.value, ignoreCase = true)) false else true
        }
        when {
            // The order of the checks matters: no favourites at all wins over no match, so the
            // empty-state card never reads as a failed search.
            items.isEmpty() -> SectionHeader("还没有收藏", "收藏来自手机端的答题记录。", Modifier, null, null)
            filtered.isEmpty() -> FullWidthText("没有找到「${searchText.value}」相关的收藏。", Modifier)
            else -> LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(colors.sectionSpacing),
            ) {
                items(filtered) { entity ->
                    QaItemCard(entity, colors, context, viewModel)
                }
            }
        }
    }
}

@Composable
fun computerConnectScreen(viewModel: InterviewViewModel, requestOverlay: () -> Unit) {
    val state by viewModel.connectionState.collectAsState()
    val snapshot by viewModel.viewerSnapshot.collectAsState()
    val warning by viewModel.pointsWarning.collectAsState()
    val fontSize by viewModel.viewerFontSize.collectAsState()
    // SessionContent takes its arguments by position, so the order of these callbacks and nulls
    // decides which action lands on which parameter.
    val connect = { payload: PairingPayload -> viewModel.applyPairing(payload) }
    val retry = { viewModel.retryComputer() }
    val disconnect = { viewModel.disconnectDesktop() }
    val enterFullscreen = { viewModel.enterViewerFullscreen() }
    val exit = { viewModel.exitViewerFullscreen() }
    val ack = { id: String, result: ScrollResult -> viewModel.completeControlCommand(id, result) }
    val overlay = requestOverlay
    // The viewer in full screen: the points warning and the way back to the tabs above it.
    SessionContent(
        state,
        snapshot,
        null,
        fontSize,
        connect,
        {},
        retry,
        disconnect,
        { size: Float -> viewModel.setViewerFontSize(size) },
        {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With no warning, only the exit button shows. With one, weight(1f) lets the text
                // take the free width and keeps the button at the end.
                warning?.let { Text(it, Modifier.weight(1f)) }
                TextButton(localize("退出全屏"), onClick = exit)
            }
        },
        viewModel.commandFeed,
        ack,
        null,
        true,
        enterFullscreen,
        overlay,
    )
}

@Composable
fun accountSection(viewModel: InterviewViewModel, compact: Boolean) {
    val authState by viewModel.account.collectAsState()
    val state by viewModel.remainingPoints.collectAsState()
    val selectedTab by viewModel.viewMode.collectAsState()
    // The last flag is true only while the Settings tab is current, and the lambda switches to
    // that tab.
    ConnectScreens.SettingsPanel(authState.phone, state, compact, authState.loggedIn, selectedTab == ViewerMode.Settings, { viewModel.selectTab(ViewerMode.Settings) })
}

@Composable
fun interviewHistoryScreen(viewModel: InterviewViewModel) {
    val items by viewModel.transcripts.collectAsState()
    // A favourite set anywhere reloads the open card, so its stars follow.
    val favorites by viewModel.qa.collectAsState()
    val colors = ThemeDefaults.localColors.current
    // Remembered once per composition, and used both to show start times and to match the search
    // text.
    val format = remember { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA) }
    // Holds the id of the expanded session, or null when none is open.
    val query = rememberSaveable { mutableStateOf<String?>(null) }
    val projectQuery = rememberSaveable { mutableStateOf("") }
    // These three states are not saveable, and the effect below refills them whenever the picked
    // session or the favourites change.
    val qaItems = remember { mutableStateOf(emptyList<QaEntity>()) }
    val transcriptItems = remember { mutableStateOf(emptyList<TranscriptEntity>()) }
    val busy = remember { mutableStateOf(false) }
    val selected = rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current
    // Loads the details of the session picked in the list.
    LaunchedEffect(query.value, favorites) {
        // Both loads run one after the other, with busy true in between. If a key changes
        // mid-load, the effect restarts and the new run clears busy.
        busy.value = true
        // With no session picked, an empty id is passed.
        qaItems.value = viewModel.qaForSession(query.value.orEmpty())
        transcriptItems.value = viewModel.transcriptsForSession(query.value.orEmpty())
        busy.value = false
    }
    // A blank query keeps every session. Otherwise a session stays if its project name contains
    // the text (ignoring case) or its formatted start time contains it exactly, so "09:" finds
    // sessions started in that hour.
    val list = ArrayList<SessionSummary>()
    for (summary in items) {
        if (projectQuery.value.isNotBlank() && !summary.projectName.contains(projectQuery.value, ignoreCase = true) && !format.format(Date(summary.startedAt)).contains(projectQuery.value)) continue
        list.add(summary)
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(colors.sectionSpacing),
    ) {
        drawTitledLabel("面试历史", "按项目回看每一场练习，可查看问答与转写原文。")
        if (items.isNotEmpty()) {
            val v = projectQuery
            InputField(
                value = v.value,
                onValueChange = { s: String -> projectQuery.value = s },
                label = "搜索项目或日期",
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
            )
        }
        when {
            items.isEmpty() -> SectionHeader("还没有面试记录", "看电脑答案不写入本机记录。", Modifier, null, null)
            list.isEmpty() -> FullWidthText("没有找到「${projectQuery.value}」相关的记录。", Modifier)
            else -> LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(colors.sectionSpacing),
            ) {
                items(list) { summary ->
                    // A session that has not ended counts until now.
                    val millis = (summary.endedAt ?: System.currentTimeMillis()) - summary.startedAt
                    Box(Modifier.clip(AppShapes.card).background(colors.surface)) {
                        // The shared query state lets each card open or close itself. Minutes use
                        // integer division, so 150 000 ms shows as 2.
                        SessionDetailContent(query, query.value == summary.id, summary, colors, format, millis / 60_000, millis, selected, viewModel, busy, transcriptItems, qaItems, context)
                    }
                }
            }
        }

    }
}

@Composable
fun loginScreen(viewModel: InterviewViewModel, tab: ViewerMode, onBack: (String) -> Unit) {
    val value by viewModel.account.collectAsState()
    // Hint shown for the tab that asked for a login.
    val message = when (tab.ordinal) {
        1 -> "手机面试会用麦克风听题并生成回答，按分钟使用账号额度。"
        2 -> "知识库和面试资料保存在你的账号下，电脑端和手机端共用。"
        3, 4 -> "面试记录和收藏按账号保存在本机。"
        else -> "登录后可以查看额度、充值和管理账号。"
    }
    LoginForm(
        state = value,
        onSendCode = viewModel::sendCode,
        onSubmit = viewModel::login,
        onOpenUrl = onBack,
        title = message,
        extra = { viewModel.openAccountPage(onBack) },
    )
}

/** One favourite: question, answer, copy, and removing the favourite. */
@Composable
private fun QaItemCard(entity: QaEntity, colors: ThemeColors, context: Context, viewModel: InterviewViewModel) {
    Column(
        Modifier.fillMaxWidth().clip(AppShapes.card).background(colors.surface).padding(colors.pagePadding),
        verticalArrangement = Arrangement.spacedBy(colors.textSpacing),
    ) {
        Text(entity.question, color = colors.titleColor, fontWeight = ThemeWeights.mediumWeight)
        Text(entity.answer, color = colors.textSecondary)
        Row(horizontalArrangement = Arrangement.spacedBy(colors.textSpacing)) {
            // Copies only the answer text, not the question.
            TextButton("复制", onClick = { KbEditorActions.copyToClipboard(context, entity.answer) })
            // The unfavourite button is shown only for entries still marked favourite.
            if (entity.favorite) TextButton("取消收藏", onClick = { viewModel.setFavorite(entity, false) })
        }
    }
}
