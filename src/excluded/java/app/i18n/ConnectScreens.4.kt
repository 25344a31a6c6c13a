/*
 * Compose screens for favorites, the computer connection, settings, history and the account, each
 * reading state flows from one SessionController with collectAsState and sending user actions back
 * to it as callbacks. The favorites and history lists are filtered by a locally saved query on
 * every recomposition. History also starts a cloud search in a coroutine keyed on its own query.
 * The top-level values are shared label and colour tables, which @JvmField exposes as plain static
 * fields.
 */
package app.i18n

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import theme.ThemeDefaults.localColors as LocalAppDimens
import app.ui.SearchField
import interview.ui.SectionTitle
import app.ui.StatusText
import app.viewer.ComputerSwitchPrompt
import cn.quavira.xm.data.QaEntity
import cn.quavira.xm.data.SessionSummary
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@JvmField
val sourceText = mapOf("local" to "本机", "cloud" to "登录后")

/**
 * Holds four colours; darkPalette below also holds four.
 */
@JvmField
val lightPalette = listOf(Color(0xFF0F7A6F), Color(0xFF465CE0), Color(0xFFB8741A), Color(0xFF30608E))

@JvmField
val darkPalette = listOf(Color(0xFF78D6CD), Color(0xFF9EA9FF), Color(0xFFE2B15E), Color(0xFF9DBCEB))

@Composable
fun FavoritesScreen(
    controller: SessionController,
) {
    val favorites by controller.i.collectAsState()
    val dimens = LocalAppDimens.current
    // rememberSaveable keeps the typed query across configuration changes, but the search field is
    // shown only while there is at least one favorite.
    var query by rememberSaveable { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(dimens.sectionSpacing),
    ) {
        ActionSurface(title = "收藏回答", subtitle = "把需要反复练习的回答集中在这里。")
        if (favorites.isNotEmpty()) SearchField(
            query,
            { query = it },
            "搜索问题或回答",
            Modifier.fillMaxWidth(),
            true
        )
        val context = LocalContext.current
        // Matching ignores case and checks both question and answer, so a blank query keeps every
        // item.
        val visible = favorites.filter {
            query.isBlank() || it.question.contains(query, true) || it.answer.contains(query, true)
        }
        // An empty source list shows the empty-state text, and a non-empty list with no matches
        // shows the not-found title with the query, so the two cases stay distinct.
        if (favorites.isEmpty()) StatusText("还没有收藏", "收藏来自手机端的答题记录。")
        else if (visible.isEmpty()) SectionTitle("没有找到「$query」相关的收藏。")
        else LazyColumn(
            modifier = Modifier.navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(dimens.sectionSpacing),
        ) {
            items(visible) { item ->
                FavoriteEntry(
                    item = item,
                    context = context,
                    onToggle = { controller.requestFavoriteToggle(item.id, false) }
                )
            }
        }
    }
}

@Composable
fun ComputerConnectionPanel(
    controller: SessionController,
) {
    val connection by controller.H.collectAsState()
    val snapshot by controller.I.collectAsState()
    // Reading .value inline subscribes this composable just as the delegated form does, so each
    // new value recomposes the panel.
    val immersiveRequest = controller.N.collectAsState().value
    val overlayMessages = controller.J.collectAsState().value
    ComputerSwitchPrompt(
        connection = connection,
        snapshot = snapshot,
        requestedFrame = immersiveRequest.toFloat(),
        onConnect = controller::connectComputer,
        onRetry = controller::retryComputer,
        onDisconnect = controller::disconnectComputer,
        onEnterFullscreen = { controller.enterViewerFullscreen() },
        onExitFullscreen = controller::exitViewerFullscreen,
        scrollRequest = controller.L,
        onScrollRequestAck = controller::ackScroll,
        overlayMessages = overlayMessages,
        availableHosts = controller.K_3.collectAsState().value,
        onRequestHosts = { controller.requestViewerOverlay() },
    )
}

@Composable
fun SettingsSection(
    controller: SessionController,
    showAdvancedSettings: Boolean,
) {
    val authState by controller.o.collectAsState()
    val privacyState by controller.y.collectAsState()
    val navTab by controller.q.collectAsState()
    // fullscreen is true only while the current tab equals NavTab.Settings.
    SettingsPanel(
        user = authState.c,
        privacyState = privacyState,
        fullscreen = navTab == NavTab.Settings,
        privacyNotice = authState.b,
        showAdvancedSettings = showAdvancedSettings,
        onLogout = controller::logout,
    )
}

@Composable
fun HistoryScreen(
    controller: SessionController,
) {
    val sessions by controller.k.collectAsState()
    val dimens = LocalAppDimens.current
    // remember builds the formatter once, and the same instance formats dates for both the filter
    // and every HistoryEntry.
    val dateFormat = remember { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA) }
    var cloudQuery by rememberSaveable { mutableStateOf("") }
    var query by rememberSaveable { mutableStateOf("") }
    // These use plain remember, so they reset after a configuration change; the effect below then
    // runs again and refills them, while cloudMessage keeps its saved text until that happens.
    var cloudResults by remember { mutableStateOf(emptyList<SessionSummary>()) }
    var cloudDetails by remember { mutableStateOf(emptyList<QaEntity>()) }
    var hasSearched by remember { mutableStateOf(false) }
    var cloudMessage by rememberSaveable { mutableStateOf("") }
    val context = LocalContext.current
    // The effect is keyed on cloudQuery, so it also runs once at first composition with an empty
    // query. A new key cancels the running search and starts another, and hasSearched stays false
    // until the result is applied.
    LaunchedEffect(cloudQuery) {
        hasSearched = false
        val result = controller.searchCloudHistory(cloudQuery)
        cloudResults = result.sessions
        cloudDetails = result.answers
        cloudMessage = result.message
        hasSearched = true
    }
    // A session matches when its project name contains the query, ignoring case, or when its
    // startedAt millis, formatted as yyyy-MM-dd HH:mm, contains the query exactly. This means a
    // partial date or time typed by the user also matches.
    val visibleLocal = sessions.filter {
        query.isBlank() || it.projectName.contains(query, true) || dateFormat.format(
            Date(it.startedAt)
        ).contains(query)
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(dimens.sectionSpacing),
    ) {
        ActionSurface(title = "面试历史", subtitle = "按项目回看每一场练习，可查看问答与转写原文。")
        if (sessions.isNotEmpty()) SearchField(
            query,
            { query = it },
            "搜索项目或日期",
            Modifier.fillMaxWidth(),
            true
        )
        if (sessions.isEmpty()) StatusText("还没有面试记录", "看电脑答案不写入本机记录。")
        else if (visibleLocal.isEmpty()) SectionTitle("没有找到「$query」相关的记录。")
        else LazyColumn(
            modifier = Modifier.navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(dimens.sectionSpacing),
        ) {
            items(visibleLocal) { session ->
                HistoryEntry(session, dateFormat, context, controller)
            }
        }
    }
}

@Composable
fun AccountSection(
    controller: SessionController,
    tab: NavTab,
    onOpenLink: (String) -> Unit,
) {
    val authState by controller.o.collectAsState()
    // Hint text depends on the tab the login prompt is shown from
    val hint = when (tab.ordinal) {
        1 -> "手机面试会用麦克风听题并生成回答，按分钟使用账号额度。"
        2 -> "知识库和面试资料保存在你的账号下，电脑端和手机端共用。"
        3, 4 -> "面试记录和收藏按账号保存在本机。"
        else -> "登录后可以查看额度、充值和管理账号。"
    }
    // Arguments are positional, so their order must stay aligned with AccountPanel's parameter
    // list.
    AccountPanel(
        authState,
        controller::sendCode,
        controller::login,
        onOpenLink,
        controller::setPrivacyConsent,
        hint,
        { controller.refreshAccount() }
    )
}
