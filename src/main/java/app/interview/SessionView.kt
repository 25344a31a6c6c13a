/*
 * Lays out a live interview session from a SessionSnapshot and picks one of three layouts by the
 * space it gets. SessionPanel reads its constraints and routes to a wide split view, a landscape
 * compact view that drops the transcript strip while the soft keyboard is up, or a portrait
 * compact view with a collapsible transcript. In the split view the transcript share lives in
 * local state during a drag and reaches the caller through onSplitFractionChange.
 * computeSplitFraction clamps that share before it is used as a row weight. The caller's header
 * and footer slots and its copy, feedback and settings callbacks are passed through unchanged.
 */
package app.interview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.unit.dp
import app.interview.components.AnswerPane
import app.interview.components.QaList
import app.interview.components.SessionStatusBar
import app.interview.components.TranscriptPanel
import app.interview.components.TranscriptStrip
import theme.WeightPresets as AppFontWeights
import theme.WindowWidthClass
import theme.ThemeDefaults.localColors as LocalAppTokens
import theme.ThemeDefaults.localFontSizes as LocalAppTypography
import theme.ThemeDefaults.localWindowSize
import cn.quavira.xm.core.QaItem
import cn.quavira.xm.core.SessionSnapshot
import cn.quavira.xm.core.SessionState
import cn.quavira.xm.core.TranscriptItem

@Composable
fun SessionPanel(
    snapshot: SessionSnapshot,
    header: @Composable (onAnswerSettings: () -> Unit) -> Unit,
    footer: @Composable () -> Unit,
    onCopy: (String) -> Unit,
    onFeedback: (String, Boolean) -> Unit,
    onAnswerSettings: () -> Unit,
    splitFraction: Float,
    onSplitFractionChange: (Float) -> Unit,
    modifier: Modifier,
) {
    BoxWithConstraints(modifier) {
        // A width of 760 dp or more gets the split view. Below that, a box wider than tall (say
        // 700×400 dp) gets the keyboard-aware body, and a portrait one (400×800 dp) gets the
        // collapsible-transcript body.
        val compact = maxWidth < 760.dp
        when {
            !compact -> SplitLayout(
                snapshot, header, footer, onCopy, onFeedback, onAnswerSettings, splitFraction, onSplitFractionChange,
            )
            maxWidth > maxHeight -> KeyboardAwareSessionBody(snapshot, onAnswerSettings, header, footer, onCopy, onFeedback)
            else -> SessionBody(snapshot, onAnswerSettings, header, footer, onCopy, onFeedback)
        }
    }
}

/**
 * The background and text colour switch to the accent pair when expanded, and the selected
 * semantics flag follows the same state, so accessibility services report it.
 */
@Composable
private fun LabelRow(
    text: String,
    expanded: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    val tokens = LocalAppTokens.current
    Box(
        modifier
            .heightIn(min = SessionDimens.toggleMinHeight)
            .background(
                if (expanded) tokens.accentContainer else tokens.surfaceMuted,
                RoundedCornerShape(tokens.radiusMd),
            )
            .clickable(role = Role.Button, onClick = onClick)
            .semantics { selected = expanded }
            .padding(horizontal = tokens.spacingMedium, vertical = tokens.spacingSmall),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text,
            color = if (expanded) tokens.onAccentContainer else tokens.textSecondary,
            fontSize = LocalAppTypography.current.small,
            fontWeight = AppFontWeights.mediumWeight,
            maxLines = 1,
        )
    }
}

@Composable
private fun SessionBody(
    snapshot: SessionSnapshot,
    onAnswerSettings: () -> Unit,
    header: @Composable (onAnswerSettings: () -> Unit) -> Unit,
    footer: @Composable () -> Unit,
    onCopy: (String) -> Unit,
    onFeedback: (String, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val tokens = LocalAppTokens.current
    // 1 while the live transcript is expanded
    var transcriptMode by remember { mutableIntStateOf(0) }
    Column(modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(tokens.spacingMedium)) {
        header(onAnswerSettings)
        val label = if (transcriptMode == 1) {
            "收起实时转写"
        } else {
            // With entries, the collapsed label shows the newest entry's first 20 characters plus
            // an ellipsis, added even when the text is shorter. With no entries it falls back to a
            // fixed placeholder.
            val latest = snapshot.transcript.lastOrNull()?.text?.let { it.take(20) + "…" } ?: "等待语音"
            "实时转写 · $latest"
        }
        val listening = transcriptMode == 1
        // The toggle state is remembered only inside this composable, so switching to another
        // layout and back resets it to collapsed.
        LabelRow(label, listening, Modifier.fillMaxWidth()) { transcriptMode = if (transcriptMode == 1) 0 else 1 }
        if (transcriptMode == 1) {
            TranscriptPanel(snapshot.transcript, Modifier.fillMaxWidth().heightIn(max = SessionDimens.transcriptMaxHeight))
        }
        // Only QaList takes a weight, so it absorbs the leftover height while the header, toggle,
        // transcript, footer and status bar keep their natural sizes.
        QaList(snapshot.qa, snapshot.streaming, onCopy, onFeedback, Modifier.weight(1f).fillMaxWidth())
        footer()
        SessionStatusBar(snapshot)
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun KeyboardAwareSessionBody(
    snapshot: SessionSnapshot,
    onAnswerSettings: () -> Unit,
    header: @Composable (onAnswerSettings: () -> Unit) -> Unit,
    footer: @Composable () -> Unit,
    onCopy: (String) -> Unit,
    onFeedback: (String, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val tokens = LocalAppTokens.current
    Column(modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(tokens.spacingMedium)) {
        header(onAnswerSettings)
        // The transcript strip gives way while the soft keyboard is shown
        if (!WindowInsets.isImeVisible) {
            TranscriptStrip(snapshot, Modifier.fillMaxWidth())
        }
        // Unlike the other two layouts, no SessionStatusBar row is added here.
        AnswerPane(snapshot, onCopy, Modifier.weight(1f).fillMaxWidth(), onFeedback)
        footer()
    }
}

@Composable
private fun SplitLayout(
    snapshot: SessionSnapshot,
    header: @Composable (onAnswerSettings: () -> Unit) -> Unit,
    footer: @Composable () -> Unit,
    onCopy: (String) -> Unit,
    onFeedback: (String, Boolean) -> Unit,
    onAnswerSettings: () -> Unit,
    splitFraction: Float,
    onSplitFractionChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    val tokens = LocalAppTokens.current
    // Holds the latest fraction for the gesture handlers between recompositions
    val dragHolder = remember(splitFraction) {
        SplitFractionHolder().apply { value = splitFraction.coerceIn(0.2f, 0.8f) }
    }
    var transcriptWeight by remember(splitFraction) { mutableFloatStateOf(dragHolder.value) }
    // Starts at 1 until the row is measured. availableWidth is then negative, computeSplitFraction
    // treats it as 1 dp, the lower bound caps at 0.5, and the first frame shows an even split.
    var rowWidthPx by remember { mutableIntStateOf(1) }
    val density = LocalDensity.current.density
    // Width in dp left for both panes next to the handle
    val availableWidth = rowWidthPx / density - SessionDimens.handleWidth.value - 2 * tokens.spacingSmall.value
    // Example, if spacingSmall were 8 dp: a 2000 px row at density 2 leaves 1000 − 16 − 16 = 968
    // dp. The lower bound is 280/968 ≈ 0.289, so a stored weight of 0.1 is shown as 0.289.
    val transcriptFraction = computeSplitFraction(transcriptWeight, availableWidth)
    Column(modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(tokens.spacingMedium)) {
        Row(
            Modifier.weight(1f).fillMaxWidth().onSizeChanged { rowWidthPx = it.width },
            horizontalArrangement = Arrangement.spacedBy(tokens.spacingSmall),
        ) {
            Column(
                Modifier.fillMaxHeight().weight(transcriptFraction),
                verticalArrangement = Arrangement.spacedBy(tokens.spacingMedium),
            ) {
                // The header and footer share the narrower left pane, so they are composed as if
                // the window were compact.
                CompositionLocalProvider(localWindowSize provides WindowWidthClass.Compact) {
                    header(onAnswerSettings)
                    footer()
                }
                TranscriptPanel(snapshot.transcript, Modifier.weight(1f).fillMaxWidth())
            }
            Box(
                Modifier.fillMaxHeight().width(SessionDimens.handleWidth)
                    .semantics {
                        // The share is exposed as a 0..1 progress value. setProgress lets
                        // accessibility services move the divider, clamped the same way as a drag
                        // but reported to the caller at once, and it returns true to mark the
                        // action handled.
                        progressBarRangeInfo = ProgressBarRangeInfo(transcriptFraction, 0f..1f)
                        setProgress { target ->
                            val next = computeSplitFraction(target, availableWidth)
                            dragHolder.value = next
                            transcriptWeight = next
                            onSplitFractionChange(next)
                            true
                        }
                    }
                    .pointerInput(rowWidthPx, availableWidth, dragHolder) {
                        // The keys restart the detector when the row width or available width
                        // changes, so the handler never divides or clamps with stale widths. Each
                        // step converts pixels into a share of the whole row: 100 px on a 2000 px
                        // row adds 0.05. Intermediate steps touch only local state, and
                        // onSplitFractionChange fires once, at drag end.
                        detectHorizontalDragGestures(
                            onDragEnd = { onSplitFractionChange(dragHolder.value) },
                        ) { change, dragAmount ->
                            change.consume()
                            val next = computeSplitFraction(
                                dragHolder.value + dragAmount / rowWidthPx.coerceAtLeast(1),
                                availableWidth,
                            )
                            dragHolder.value = next
                            transcriptWeight = next
                        }
                    }
                    .pointerInput(Unit) {
                        // A double tap resets to an even split and reports it immediately. 0.5
                        // lies inside every range computeSplitFraction can return, because its
                        // lower bound never exceeds 0.5.
                        detectTapGestures(onDoubleTap = {
                            dragHolder.value = 0.5f
                            transcriptWeight = 0.5f
                            onSplitFractionChange(0.5f)
                        })
                    },
                contentAlignment = Alignment.Center,
            ) {
                // The visible line is much thinner than the handle, so the touch area stays wider
                // than what is drawn.
                Box(Modifier.fillMaxHeight().width(SessionDimens.dividerWidth).background(tokens.divider))
            }
            // The fraction stays within 0.2..0.8, so both this weight and the transcript's weight
            // stay positive, as Compose requires of weights.
            QaList(
                snapshot.qa,
                snapshot.streaming,
                onCopy,
                onFeedback,
                Modifier.fillMaxHeight().weight(1f - transcriptFraction),
            )
        }
        SessionStatusBar(snapshot)
    }
}

/**
 * A sample snapshot in the listening state, with one final transcript entry and one completed
 * answer to that same question.
 */
private val preview = SessionSnapshot(
    sessionState = SessionState.Listening,
    transcript = listOf(TranscriptItem(id = "t1", text = "请介绍一下你在高并发系统中做过的性能优化。", isFinal = true)),
    qa = listOf(QaItem(responseId = "a1", question = "请介绍一下你在高并发系统中做过的性能优化。", answer = "我会先用监控数据确定瓶颈，再按调用链逐层拆解。最近一个项目中，我通过合并重复查询、增加本地缓存并调整线程池隔离策略，把核心接口的 P99 从 680ms 降到了 190ms。上线前用压测验证容量，上线后持续观察命中率、错误率和降级触发情况。", completed = true)),
)

// Clamps the transcript share so that each pane gets about 280 dp; the bound itself stays between 20 % and 50 %.
private fun computeSplitFraction(raw: Float, availableWidth: Float): Float {
    // Examples: 968 dp gives a bound of 0.289 and a range of 0.289..0.711. 400 dp gives 0.7,
    // capped to 0.5, so every input returns 0.5. 2000 dp gives 0.14, raised to 0.2, so the range
    // is 0.2..0.8.
    val lower = (280f / availableWidth.coerceAtLeast(1f)).coerceIn(0.2f, 0.5f); return raw.coerceIn(lower, 1f - lower)
}

/** Sizes of SessionPanel's parts. */
object SessionDimens {
    /** The live-transcript toggle is at least a touch target tall. */
    val toggleMinHeight = theme.Sizes.minTouchHeight
    /** The expanded transcript's cap, so it can't push the answers off the screen. */
    val transcriptMaxHeight = 200.dp
    /** The drag handle between the two panes, and the line drawn in it. */
    val handleWidth = 16.dp
    /**
     * Drawn centred inside the 16 dp handle.
     */
    val dividerWidth = 1.dp
}

/** The split fraction a drag is moving, kept between the gesture callbacks. */
class SplitFractionHolder {
    /**
     * A plain field, not Compose state, so writing it on every drag step causes no recomposition;
     * transcriptWeight carries the visible change. The 0.5 default is replaced as soon as
     * SplitLayout creates the holder.
     */
    var value = 0.5f
}
