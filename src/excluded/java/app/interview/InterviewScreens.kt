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
import app.components.FullWidthText
import interview.ui.InputField
import theme.ThemeDefaults
import app.i18n.ConnectScreens
import theme.WeightPresets as ThemeWeights
import app.widgets.ConnectionPanel
import app.widgets.SectionHeader
import cn.quavira.xm.data.QaEntity
import cn.quavira.xm.data.SessionSummary
import cn.quavira.xm.lan.PairingPayload
import cn.quavira.xm.lan.ScrollResult
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min

@Composable
fun navPill(item: ActionItem, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val colors = ThemeDefaults.localColors.current
    // The unselected target is transparent rather than absent, so the indicator fades over 160 ms
    // instead of popping.
    val tint = if (selected) colors.navIndicator else Color.Transparent
    val indicator = animateColorAsState(
        targetValue = tint,
        animationSpec = tween(durationMillis = 160),
        label = "navPill",
    )
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(14.dp))
            .selectable(selected = selected, role = Role.Tab, onClick = onClick)
            .padding(vertical = 2.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.width(52.dp).height(30.dp).clip(CircleShape).background(indicator.value),
            contentAlignment = Alignment.Center,
        ) {
            // getValue throws if an ActionItem has no entry in either icon map.
            Icon(
                imageVector = (if (selected) navIconsSelected else navIcons).getValue(item),
                contentDescription = null,
                modifier = Modifier.size(21.dp),
                tint = if (selected) colors.accent else colors.textMuted,
            )
        }
        Spacer(Modifier.height(2.dp))
        // Example: at a system font scale of 2.0 the size becomes captionSize × 0.75, which
        // renders at 1.5× once the system scale is applied. At 1.2 the factor is 1.0, so the label
        // scales normally.
        val fontScale = LocalDensity.current.fontScale
        // Zero-width spaces let long labels break after "-" and "/".
        val label = localize(navLabels.getValue(item)).replace("-", "-\u200b").replace("/", "/\u200b")
        Text(
            text = label,
            color = if (selected) colors.accentText else colors.textMuted,
            // The label stops growing once the system font scale passes 1.5.
            fontSize = ThemeDefaults.localTypography.current.captionSize * (min(fontScale, 1.5f) / fontScale),
            fontWeight = if (selected) ThemeWeights.emphasized else ThemeWeights.regular,
            textAlign = TextAlign.Center,
            lineHeight = ThemeDefaults.localTypography.current.captionSize * 1.25f,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

@Composable
fun favoritesScreen(viewModel: InterviewViewModel) {
    val items: List<QaEntity> by viewModel.qa.collectAsState()
    val colors = ThemeDefaults.localColors.current
    val searchText = rememberSaveable { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(colors.sectionSpacing),
    ) {
        drawTitledLabel("收藏回答", "把需要反复练习的回答集中在这里。")
        // The field is hidden when there are no favorites, but searchText is saveable and is kept.
        if (items.isNotEmpty()) {
            val value = searchText.value
            // The remembered callback stays the same instance across recompositions, so InputField
            // is not handed a new lambda each time.
            val onChange = remember(searchText) { { s: String -> searchText.value = s } }
            InputField(value = value, onValueChange = onChange, label = "搜索问题或回答",
                modifier = Modifier.fillMaxWidth(), singleLine = true)
        }
        val context = LocalContext.current
        // A blank search keeps everything. Otherwise an entry is kept if the question or the
        // answer contains the text, ignoring case.
        val filtered = items.filter { entity: QaEntity ->
            if (searchText.value.isNotBlank() && !entity.question.contains(searchText.value, ignoreCase = true) && !entity.answer.contains(searchText.value, ignoreCase = true)) false else true
        }
        when {
            // This branch comes before the filtered check, so having no favorites at all shows the
            // empty state rather than a "not found" message with the saved query.
            items.isEmpty() -> SectionHeader("还没有收藏", "收藏来自手机端的答题记录。", null, null, null)
            filtered.isEmpty() -> FullWidthText("没有找到「${searchText.value}」相关的收藏。", null)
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
fun computerConnectScreen(viewModel: InterviewViewModel) {
    val state by viewModel.connectionState.collectAsState()
    val snapshot by viewModel.sessionSnapshot.collectAsState()
    val warning by viewModel.pointsWarning.collectAsState()
    val fontSize by viewModel.viewerFontSize.collectAsState()
    val audio by viewModel.audioLevel.collectAsState()
    val connect = { payload: PairingPayload -> viewModel.connectComputer(payload) }
    val retry = { viewModel.retryComputer() }
    val disconnect = { viewModel.disconnectComputer() }
    val enterFullscreen = { viewModel.enterViewerFullscreen() }
    val exit = { viewModel.exitViewerFullscreen() }
    val ack = { id: String, result: ScrollResult -> viewModel.ackScroll(id, result) }
    val overlay = { viewModel.requestViewerOverlay() }
    ConnectionPanel(
        connectionState = state,
        snapshot = snapshot,
        fontSizePx = fontSize.toFloat(),
        onConnect = connect,
        onRetry = retry,
        onDisconnect = disconnect,
        onEnterFullscreen = enterFullscreen,
        onExitFullscreen = exit,
        keepAlive = viewModel.viewerKeepAlive,
        onAckScroll = ack,
        pointsWarning = warning,
        autoScrollOn = audio,
        onRequestOverlay = overlay,
    )
}

@Composable
fun accountSection(viewModel: InterviewViewModel, compact: Boolean) {
    val authState by viewModel.account.collectAsState()
    val state by viewModel.remainingPoints.collectAsState()
    val selectedTab by viewModel.viewMode.collectAsState()
    // The settings entry is only highlighted while the Settings tab is the selected one.
    ConnectScreens.SettingsPanel(authState.phone, state, compact, authState.loggedIn, selectedTab == ViewerMode.Settings, { viewModel.selectTab(ViewerMode.Settings) })
}

@Composable
fun interviewHistoryScreen(viewModel: InterviewViewModel) {
    val items by viewModel.transcripts.collectAsState()
    val colors = ThemeDefaults.localColors.current
    // One formatter is kept per composition. It is only used on the composition thread, so
    // SimpleDateFormat not being thread-safe does not matter here.
    val format = remember { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA) }
    val query = rememberSaveable { mutableStateOf("") }
    val projectQuery = rememberSaveable { mutableStateOf("") }
    // The loaded details are not saveable. After recreation they are rebuilt by the effect from
    // the saved query.
    val qaItems = remember { mutableStateOf(emptyList<QaEntity>()) }
    val transcriptItems = remember { mutableStateOf(emptyList<String>()) }
    val busy = remember { mutableStateOf(false) }
    val selected = rememberSaveable { mutableStateOf("") }
    val context = LocalContext.current
    // Loads the details of the session picked in the list.
    LaunchedEffect(query.value) {
        // If the effect is cancelled, busy is not reset here. The restarted effect sets it again,
        // and its own completion clears it.
        busy.value = true
        qaItems.value = viewModel.loadQa(query.value)
        transcriptItems.value = viewModel.loadTranscript(query.value)
        busy.value = false
    }
    val list = ArrayList<SessionSummary>()
    for (summary in items) {
        // A blank query keeps every session. Otherwise a session is kept if the project name
        // matches case-insensitively or the formatted start time contains the text.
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
            items.isEmpty() -> SectionHeader("还没有面试记录", "看电脑答案不写入本机记录。", null, null, null)
            list.isEmpty() -> FullWidthText("没有找到「${projectQuery.value}」相关的记录。", null)
            else -> LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(colors.sectionSpacing),
            ) {
                items(list) { summary ->
                    SessionListContent(summary, query, colors, format, selected, viewModel, busy, transcriptItems, qaItems, context)
                }
            }
        }

    }
}

@Composable
fun loginScreen(viewModel: InterviewViewModel, tab: ActionItem, onBack: (String) -> Unit) {
    val value by viewModel.authState.collectAsState()
    // Hint shown for the tab that asked for a login.
    val message = when (tab.ordinal) {
        1 -> "手机面试会用麦克风听题并生成回答，按分钟使用账号额度。"
        2 -> "知识库和面试资料保存在你的账号下，电脑端和手机端共用。"
        3, 4 -> "面试记录和收藏按账号保存在本机。"
        else -> "登录后可以查看额度、充值和管理账号。"
    }
    AuthGate(
        authState = value,
        onSendCode = viewModel::sendCode,
        onLogin = viewModel::login,
        onBack = onBack,
        onConsentChange = viewModel::setPrivacyConsent,
        title = message,
        onOpenAccountPage = { viewModel.openAccountPage() },
    )
}
