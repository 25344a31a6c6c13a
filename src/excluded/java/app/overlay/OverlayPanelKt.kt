/*
 * Draws a floating overlay panel in Jetpack Compose that shows the latest question and answer of a
 * session snapshot, with a draggable header of controls, an optional notice strip and an inline
 * settings sheet. OverlayPanel first works out colors, text alpha and a text shadow from the
 * preferences and panelAppearance. It then picks one of three bodies: CompactAnswer when compact
 * with a computer source, a two-line Text when compact otherwise, or the expanded layout built
 * from LiveQuestion, AnswerSection and a bottom control row. Every user action leaves through
 * callbacks. The panel itself holds only the settings flag, a touch counter and a visibility flag,
 * which together drive the fusion-mode auto-hide of the controls.
 */
package app.overlay

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Mic
import androidx.compose.material.icons.outlined.Pause
import androidx.compose.material.icons.outlined.Restore
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.TouchApp
import androidx.compose.material.icons.outlined.UnfoldLess
import androidx.compose.material.icons.outlined.UnfoldMore
import androidx.compose.material.icons.outlined.VolumeOff
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import theme.ColorTokens

import cn.quavira.xm.core.QaItem
import cn.quavira.xm.core.SessionSnapshot
import cn.quavira.xm.core.SessionState
import cn.quavira.xm.data.OverlayPreferences

import kotlin.math.roundToInt

import kotlinx.coroutines.delay

val OverlayPadding = 16.dp

/**
 * Shared by the bottom gradient and the trailing spacer in AnswerSection, so changing it moves
 * both together and keeps the hasMoreBelow threshold consistent with the spacer it skips.
 */
val FadeHeight = 36.dp

/**
 * Sample snapshot in the Listening state with one completed item whose answer is long enough to
 * wrap over several lines.
 */
private val PreviewSnapshot = SessionSnapshot(
    sessionState = SessionState.Listening,
    qa = listOf(
        QaItem(
            responseId = "preview",
            question = "你是怎么定位并解决线上性能问题的？",
            answer = "我会先根据监控确认影响范围和瓶颈位置，再沿调用链验证假设。处理完成后会补上容量验证、告警阈值和复盘记录，避免同类问题再次发生。",
            completed = true,
        )
    ),
)

/**
 * Draws a dismissible notice strip on the error background, with one fixed dark tint for icon,
 * text and close glyph so they stay readable on that color. The polite live region lets
 * accessibility services announce a changed notice without interrupting. onDismiss only reports
 * the tap, and the strip goes away only when the caller clears state.alert.
 */
@Composable
fun StatusRow(
    text: String,
    compact: Boolean,
    onDismiss: () -> Unit,
) {
    // The bottom padding comes before clip, so the 4 dp gap sits outside the red shape. In compact
    // mode the parent column has no spacing, so this gap is the only one below the strip. The
    // start padding comes after background, so the color still covers that inset.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = if (compact) 4.dp else 0.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(ColorTokens.Error)
            .padding(start = 8.dp)
            .semantics { liveRegion = LiveRegionMode.Polite },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Outlined.VolumeOff,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color(0xFF1B0B0B),
        )
        Spacer(modifier = Modifier.width(6.dp))
        // The weight lets the text take the leftover width without pushing the close button out.
        // Long notices wrap to two lines and are then cut with an ellipsis.
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 4.dp),
            color = Color(0xFF1B0B0B),
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 17.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        IconButton(
            onClick = onDismiss,
            modifier = Modifier
                .size(32.dp)
                .semantics { role = Role.Button },
        ) {
            Icon(
                imageVector = Icons.Outlined.Close,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = Color(0xFF1B0B0B),
            )
        }
    }
}

/**
 * Renders the panel from the feed and preferences and changes neither of them. Compact, touch
 * mode, listening and preference changes take effect only once the caller passes a new mode,
 * preferences or feed. alphaScale and dimmed reach only panelAppearance. The only state held here
 * is settingsOpen, touchCount and controlsVisible.
 */
@Composable
fun OverlayPanel(
    mode: OverlayLayoutMode,
    state: OverlayFeed,
    preferences: OverlayPreferences,
    onToggleCompact: () -> Unit,
    onClose: () -> Unit,
    onOpenSettings: () -> Unit,
    onToggleListening: () -> Unit,
    onPreferencesChange: (OverlayPreferences) -> Unit,
    onDrag: (Float, Float) -> Unit,
    onDragEnd: () -> Unit,
    onPrevious: () -> Unit = {},
    onNext: () -> Unit = {},
    alphaScale: Float = 1f,
    dimmed: Boolean = false,
    onResetPreferences: () -> Unit = {},
    onDismissNotice: () -> Unit = {},
    onToggleTouchMode: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // The answer source decides the placeholder, the compact layout, the listening button and the
    // font size slider.
    val computerConnected = state.source == SceneType.Computer
    // The placeholder is used by CompactAnswer and by the expanded answer fallback. The
    // non-computer compact path shows its own waiting hint instead.
    val placeholder = if (computerConnected) {
        "已连上电脑，等电脑端出答案"
    } else {
        "开始面试后，回答将显示在这里。"
    }

    // Supplies the surface alpha and strength and the scrim alpha used below. It is recomputed on
    // each recomposition from these four inputs.
    val appearance = panelAppearance(preferences.opacity, alphaScale, dimmed, preferences.fusion)
    val fusion = preferences.fusion
    val surface = appearance.surface
    // Strength times alpha is the visible density of the panel, and only the shadow strength uses
    // it.
    val effectiveAlpha = surface.strength * surface.alpha
    // The background uses surface.alpha alone. The strength factor enters only through
    // effectiveAlpha.
    val backgroundColor = ColorTokens.Background.copy(alpha = surface.alpha)

    // In fusion mode the text follows the panel opacity, but never fades out completely.
    val textAlpha = if (fusion) preferences.opacity.coerceIn(0.4f, 1f) else 1f
    // Multiplying by the token's own alpha keeps any transparency built into the token. For
    // example, a token at 0.8 with a fusion opacity of 0.5 ends up at 0.4.
    val answerColor = ColorTokens.Foreground.copy(alpha = ColorTokens.Foreground.alpha * textAlpha)
    val secondaryColor = ColorTokens.Secondary.copy(alpha = ColorTokens.Secondary.alpha * textAlpha)
    val mutedColor = ColorTokens.Muted.copy(alpha = ColorTokens.Muted.alpha * textAlpha)

    // The more transparent the panel, the stronger the text shadow.
    val shadowAlpha = if (fusion) {
        // Fusion mode always uses the full shadow. Otherwise an effectiveAlpha of 0.275 gives
        // (0.55 - 0.275) / 0.55 = 0.5, and at 0.55 or above the result clamps to 0 so no shadow
        // style is built.
        1f
    } else {
        ((0.55f - effectiveAlpha) / 0.55f).coerceIn(0f, 1f)
    }
    // With no shadow needed, the ambient style is passed through unchanged. Otherwise a new style
    // carrying only the scaled shadow is built.
    val textStyle = if (shadowAlpha <= 0f) {
        LocalTextStyle.current
    } else {
        val shadow = ColorTokens.TextShadow
        // This style replaces the ambient LocalTextStyle rather than merging with it, so
        // attributes set only in the ambient style are not applied while a shadow is in use. Each
        // Text still passes its own color, size and weight.
        TextStyle(
            shadow = Shadow(
                color = shadow.color.copy(alpha = shadowAlpha * shadow.color.alpha),
                offset = shadow.offset,
                blurRadius = shadow.blurRadius,
            ),
        )
    }

    val clipboardManager = LocalClipboardManager.current
    val snapshot = state.snapshot
    // This is the newest question and answer pair. It is null when qa is empty, and every branch
    // below falls back to some text in that case.
    val item = snapshot.qa.lastOrNull()
    // Only the settings flag survives recreation. The touch counter and the visibility flag start
    // over, so the controls are shown again.
    var settingsOpen by rememberSaveable { mutableStateOf(false) }
    // In compact mode the header's settings button calls onOpenSettings instead of toggling the
    // inline sheet, and the sheet's own visibility condition also excludes compact.
    val compact = mode == OverlayLayoutMode.Compact

    // The counter's value is never read. It serves only as a LaunchedEffect key, so each increment
    // restarts the auto-hide.
    var touchCount by remember { mutableStateOf(0) }
    var controlsVisible by remember { mutableStateOf(true) }

    // Every touch restarts the auto-hide of the controls in fusion mode.
    LaunchedEffect(fusion, settingsOpen, mode, touchCount) {
        // Any key change shows the controls first. Changing a key cancels a pending delay, so
        // opening settings or leaving fusion mode stops the auto-hide.
        controlsVisible = true
        if (fusion && !settingsOpen) {
            // Example: three seconds after the last key change both control rows fade out. A touch
            // at 2 s increments touchCount, which cancels this wait and starts a fresh 3 s one.
            delay(3_000)
            controlsVisible = false
        }
    }

    // Outside fusion mode the controls are always shown, whatever the timer did.
    val showControls = !fusion || controlsVisible
    // The touch listener is attached only in fusion mode, because that is the only mode in which
    // the timer hides anything. With a Unit key the gesture loop keeps running for as long as this
    // modifier stays in place.
    val touchModifier = if (fusion) {
        modifier.pointerInput(Unit) {
            awaitEachGesture {
                // requireUnconsumed = false also counts touches that buttons or the drag handler
                // consume. Any press anywhere on the panel therefore restarts the hide timer. Each
                // gesture counts once, at its first down.
                awaitFirstDown(requireUnconsumed = false)
                touchCount++
            }
        }
    } else {
        modifier
    }

    // The caller's modifier comes after clip and background, so any size or padding it sets
    // applies inside the rounded, colored area.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(12.dp))
            .background(backgroundColor)
            .then(touchModifier)
            .testTag("overlay-panel"),
    ) {
        // The scrim sits above the background and below all content, adding darkness without
        // touching the text alpha.
        if (appearance.scrimAlpha > 0f) {
            // A full-size layer painted before the column, so it sits under all content.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ColorTokens.Background.copy(alpha = appearance.scrimAlpha)),
            )
        }

        // Compact mode uses tighter padding and no gap between children, so the strip, header and
        // answer stack directly.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(if (compact) 8.dp else 12.dp),
            verticalArrangement = Arrangement.spacedBy(if (compact) 0.dp else 8.dp),
        ) {
            // Exit runs a little longer than enter. After the exit finishes the row leaves the
            // layout, so the content below moves up by the header's height.
            AnimatedVisibility(
                visible = showControls,
                enter = fadeIn(animationSpec = tween(220)),
                exit = fadeOut(animationSpec = tween(260)),
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .pointerInput(Unit) {
                            // Drags are taken only on the header row and consumed there. Once the
                            // header has faded out in fusion mode, the panel can be moved again
                            // only after a touch brings the header back.
                            detectDragGestures(onDragEnd = onDragEnd) { change, dragAmount ->
                                change.consume()
                                onDrag(dragAmount.x, dragAmount.y)
                            }
                        },
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // TouchModeButton and CloseButton fill their parent, so these boxes set their
                    // 32 dp size.
                    Box(modifier = Modifier.size(32.dp)) {
                        TouchModeButton(active = fusion, onClick = onToggleTouchMode)
                    }
                    Spacer(modifier = Modifier.weight(1f))
                    // In compact mode this opens the external settings. Otherwise it toggles the
                    // inline sheet, and the icon turns to the brighter answer color while the
                    // sheet is open.
                    IconButton(onClick = { if (compact) onOpenSettings() else settingsOpen = !settingsOpen }) {
                        Icon(
                            imageVector = Icons.Outlined.Settings,
                            contentDescription = null,
                            tint = if (settingsOpen) answerColor else mutedColor,
                        )
                    }
                    // The icon shows the action the tap performs: unfold while compact, fold while
                    // expanded.
                    IconButton(onClick = onToggleCompact) {
                        Icon(
                            imageVector = if (compact) Icons.Outlined.UnfoldMore else Icons.Outlined.UnfoldLess,
                            contentDescription = null,
                            tint = secondaryColor,
                        )
                    }
                    Box(modifier = Modifier.size(32.dp)) {
                        CloseButton(onClick = onClose)
                    }
                }
            }

            // The status line is shown only in the expanded, non-fusion layout.
            if (!compact && !fusion) {
                // The status text is clipped to two lines with an ellipsis and uses the shared
                // shadow style.
                Text(
                    text = state.status,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("overlay-status"),
                    color = mutedColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = textStyle,
                )
            }

            val notice = state.alert
            if (notice != null) {
                // The strip stays until the caller clears state.alert in response to
                // onDismissNotice.
                StatusRow(notice, compact, onDismissNotice)
            }

            if (compact && computerConnected) {
                // With a computer connected, compact text is capped at 16 sp, while the other
                // paths allow up to 17.
                val fontSize = preferences.fontSize.coerceIn(13f, 16f)
                // onToggleCompact fires only if showControls was true in the composition that
                // built this lambda. A tap while the controls are hidden still counts toward
                // touchCount in fusion mode and brings them back.
                CompactAnswer(
                    snapshot = snapshot,
                    placeholder = placeholder,
                    fontSize = fontSize,
                    style = textStyle,
                    fusion = fusion,
                    onClick = { if (showControls) onToggleCompact() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                )
            } else if (compact) {
                // Priority order: the snapshot error, then the latest answer, then a streaming or
                // failure message when the answer is blank. With no item at all, a hint to expand
                // is shown.
                val compactText = snapshot.error
                    ?: item?.answer?.let { answer ->
                        if (answer.isBlank()) {
                            if (snapshot.streaming) {
                                "正在生成回答…"
                            } else {
                                // Example: a blank answer with streaming off and failedReason null
                                // shows the waiting text. The same answer with a failedReason
                                // shows that reason.
                                item.failedReason ?: "等待问题"
                            }
                        } else {
                            answer
                        }
                    }
                    ?: "等待问题。点击展开查看全部内容"
                // Any error or failedReason paints the line in the error color, even when a
                // non-blank answer is the text shown.
                val compactColor = if (snapshot.error == null && item?.failedReason == null) {
                    // With no error and no failure, streaming is checked before the item, so a
                    // streaming snapshot uses the Streaming color even when item is null.
                    if (snapshot.streaming) {
                        ColorTokens.Streaming
                    } else if (item != null) {
                        answerColor
                    } else {
                        secondaryColor
                    }
                } else {
                    ColorTokens.Error
                }
                // Font size is clamped to 13 to 17 with a line height 5 sp larger, so a stored 20
                // becomes 17 sp on 22 sp lines. Unlike CompactAnswer, the click here toggles
                // compact without checking showControls.
                Text(
                    text = compactText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onToggleCompact),
                    color = compactColor,
                    fontSize = preferences.fontSize.coerceIn(13f, 17f).sp,
                    lineHeight = (preferences.fontSize.coerceIn(13f, 17f) + 5f).sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = textStyle,
                )
            } else {
                // In the expanded layout an error is shown above the question, up to three lines,
                // and the answer area below is still drawn.
                val error = snapshot.error
                if (error != null) {
                    Text(
                        text = error,
                        color = ColorTokens.Error,
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = textStyle,
                    )
                }
                // The last item's question is passed as the fallback for when the transcript has
                // no usable text.
                LiveQuestion(snapshot, item?.question, secondaryColor, textStyle)
                // In fusion mode the divider keeps its space but is invisible.
                HorizontalDivider(
                    color = if (fusion) Color.Transparent else Color.White.copy(alpha = 0.12f),
                )
                // The label changes only while streaming. The answer text itself decides between
                // the streaming message and the placeholder below.
                val answerLabel = if (snapshot.streaming) "回答 · 生成中" else "回答"
                val answer = item?.answer?.let {
                    if (it.isBlank()) {
                        // A blank answer shows a generating message while streaming and the
                        // placeholder otherwise. A missing item also falls back to the
                        // placeholder.
                        if (snapshot.streaming) "正在生成…" else placeholder
                    } else {
                        it
                    }
                } ?: placeholder
                // Here the stored font size is passed without clamping. In this file only the
                // settings slider's 13 to 17 range limits it.
                AnswerSection(
                    label = answerLabel,
                    answer = answer,
                    color = answerColor,
                    fontSize = preferences.fontSize,
                    style = textStyle,
                    fusion = fusion,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                )
                // The bottom row uses the same visibility flag and timings as the header, so both
                // fade together in fusion mode.
                AnimatedVisibility(
                    visible = showControls,
                    enter = fadeIn(animationSpec = tween(220)),
                    exit = fadeOut(animationSpec = tween(260)),
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // onPrevious and onNext default to empty lambdas, so these buttons do
                        // nothing unless the caller supplies them.
                        IconButton(onClick = onPrevious) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                                contentDescription = null,
                                tint = secondaryColor,
                            )
                        }
                        IconButton(onClick = onNext) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                                contentDescription = null,
                                tint = secondaryColor,
                            )
                        }
                        Spacer(modifier = Modifier.weight(1f))
                        // The button copies the raw answer, never the placeholder or generating
                        // text, and it is disabled while the answer is missing or blank.
                        IconButton(
                            onClick = { item?.answer?.let { clipboardManager.setText(AnnotatedString(it)) } },
                            enabled = !item?.answer.isNullOrBlank(),
                        ) {
                            Icon(
                                imageVector = Icons.Outlined.ContentCopy,
                                contentDescription = null,
                                tint = secondaryColor,
                            )
                        }
                        // The listening toggle is offered only when answers do not come from the
                        // computer.
                        if (!computerConnected) {
                            // Pause is shown while the session is Listening and Mic otherwise. The
                            // icon changes only after the caller's new snapshot arrives.
                            IconButton(onClick = onToggleListening) {
                                Icon(
                                    imageVector = if (snapshot.sessionState == SessionState.Listening) {
                                        Icons.Outlined.Pause
                                    } else {
                                        Icons.Outlined.Mic
                                    },
                                    contentDescription = null,
                                    tint = secondaryColor,
                                )
                            }
                        }
                    }
                }
            }
        }

        // The sheet is placed in the outer Box, aligned to the bottom, and overlaps the answer
        // area. Switching to compact hides it but leaves settingsOpen true, so it reappears on
        // expanding. Each slide starts or ends half the sheet's height below its place.
        AnimatedVisibility(
            visible = settingsOpen && !compact,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(8.dp),
            enter = fadeIn(animationSpec = tween(140)) +
                slideInVertically(animationSpec = tween(160)) { it / 2 },
            exit = fadeOut(animationSpec = tween(110)) +
                slideOutVertically(animationSpec = tween(130)) { it / 2 },
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(ColorTokens.Ink.copy(alpha = 0.92f))
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Every slider step sends a full copy of the preferences with only opacity
                // changed. The 0.4 lower bound matches the floor of the fusion text alpha.
                SliderRow(
                    label = "透明度",
                    value = preferences.opacity,
                    range = 0.4f..1f,
                    color = mutedColor,
                    style = textStyle,
                    onValueChange = { onPreferencesChange(preferences.copy(opacity = it)) },
                )
                // With a computer connected, the font size slider is hidden.
                if (!computerConnected) {
                    // This range is the same 13 to 17 that the non-computer compact text clamps
                    // to.
                    SliderRow(
                        label = "字号",
                        value = preferences.fontSize,
                        range = 13f..17f,
                        color = mutedColor,
                        style = textStyle,
                        onValueChange = { onPreferencesChange(preferences.copy(fontSize = it)) },
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // Reset only reports the tap. The sliders move once the caller passes new
                    // preferences.
                    IconButton(onClick = onResetPreferences) {
                        Icon(
                            imageVector = Icons.Outlined.Restore,
                            contentDescription = null,
                            tint = mutedColor,
                        )
                    }
                    IconButton(onClick = onOpenSettings) {
                        Icon(
                            imageVector = Icons.Outlined.Settings,
                            contentDescription = null,
                            tint = mutedColor,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the latest answer, or the snapshot error and then the placeholder when the answer is
 * blank, filling the given height with as many whole lines as fit. The text always uses the plain
 * Foreground color, so the panel's fusion text alpha does not apply here.
 */
@Composable
fun CompactAnswer(
    snapshot: SessionSnapshot,
    placeholder: String,
    fontSize: Float,
    style: TextStyle,
    fusion: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val item = snapshot.qa.lastOrNull()
    val answer = item?.answer ?: ""
    // The line height is the font size plus 5 sp, so a 15 sp font gets a 20 sp line. The same
    // figure sets both the Text and the line count, so the two must stay in step.
    val lineHeight = (5f + fontSize).sp
    val density = LocalDensity.current
    // Converting sp to pixels takes the font scale into account, so a larger system font yields
    // taller lines and fewer visible lines.
    val lineHeightPx = with(density) { lineHeight.toPx() }
    val lineGapPx = with(density) { 2.dp.toPx() }

    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Show as many whole lines as fit into the available height.
        val visibleLines = with(density) {
            ((maxHeight.toPx() - lineGapPx) / lineHeightPx).toInt()
        }.coerceAtLeast(1)
        // Example: a 100 dp slot at density 2 is 200 px. A 15 sp font at font scale 1 gives 20 sp
        // lines, which is 40 px. The 2 dp gap is 4 px, so (200 - 4) / 40 = 4.9 truncates to 4
        // lines. A slot shorter than one line still allows 1.
        Text(
            text = answer.ifBlank { snapshot.error ?: placeholder },
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = onClick),
            color = ColorTokens.Foreground,
            fontSize = fontSize.sp,
            lineHeight = lineHeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = visibleLines,
            style = style,
        )
    }
}

/**
 * Shows a single line with the most recent spoken text, or the last question, or a waiting hint
 * when both are empty.
 */
@Composable
fun LiveQuestion(
    snapshot: SessionSnapshot,
    lastQuestion: String?,
    color: Color,
    style: TextStyle,
) {
    // The latest transcript entry is preferred. When it is blank, the last question is used
    // instead.
    var text = snapshot.transcript.lastOrNull()?.text?.trim() ?: ""
    if (text.isEmpty()) {
        text = lastQuestion?.trim() ?: ""
    }
    // Long text keeps only its tail. A 100-character transcript becomes an ellipsis followed by
    // its last 80 characters, so the newest words stay visible.
    val live = if (text.isEmpty()) {
        "还没有识别到问题，等待语音输入…"
    } else if (text.length > 80) {
        "…${text.takeLast(80)}"
    } else {
        text
    }

    // The minimum height keeps the row from collapsing while the text changes, and
    // wrapContentHeight centers the single line within that height.
    Text(
        text = live,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 22.dp)
            .wrapContentHeight(Alignment.CenterVertically)
            .testTag("overlay-live-question"),
        color = color,
        fontSize = 12.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = style,
    )
}

/**
 * Shows a label above a scrollable answer. A gradient covers the bottom edge while real content
 * remains hidden below.
 */
@Composable
fun AnswerSection(
    label: String,
    answer: String,
    color: Color,
    fontSize: Float,
    style: TextStyle,
    fusion: Boolean,
    modifier: Modifier,
) {
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    // Rounded to whole pixels so it can be compared with the integer scroll values.
    val fadeHeightPx = with(density) { FadeHeight.toPx() }.roundToInt()
    // The fade is only drawn while there is more content below the visible area.
    val hasMoreBelow = scrollState.maxValue - fadeHeightPx > 0 && scrollState.value < scrollState.maxValue

    // Example: FadeHeight is 108 px at density 3. A maxValue of 100 gives 100 - 108 < 0, so no
    // fade is drawn, since only part of the trailing spacer is out of view. A maxValue of 300 with
    // value 150 draws it.
    Box(modifier = modifier) {
        Column(modifier = Modifier.fillMaxSize()) {
            Text(
                text = label,
                color = ColorTokens.Label,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                style = style,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
            ) {
                // Line height is the font size plus 7 sp, so a 15 sp answer uses 22 sp lines.
                Text(
                    text = answer,
                    color = color,
                    fontSize = fontSize.sp,
                    lineHeight = (7f + fontSize).sp,
                    style = style,
                )
                // This trailing space lets the last line of the answer scroll clear of the
                // gradient, and it is the same height that hasMoreBelow subtracts.
                Spacer(modifier = Modifier.height(FadeHeight))
            }
        }

        // The gradient is never drawn in fusion mode.
        if (hasMoreBelow && !fusion) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(FadeHeight)
                    .background(
                        Brush.verticalGradient(
                            0f to Color.Transparent,
                            0.45f to ColorTokens.Background.copy(alpha = 0.9f),
                            1f to ColorTokens.Background,
                        )
                    )
                    .testTag("overlay-fade"),
            )
        }
    }
}

/**
 * A circular dark button whose whole clipped circle is the click target. The 18 dp glyph is
 * centered in whatever size the caller gives it.
 */
@Composable
fun CloseButton(onClick: () -> Unit) {
    // This button has no size of its own, so the caller's container must bound it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(CircleShape)
            .background(ColorTokens.Ink.copy(alpha = 0.92f))
            .clickable(onClick = onClick)
            .semantics { role = Role.Button },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = Icons.Outlined.Close,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = ColorTokens.Muted,
        )
    }
}

/**
 * The label always uses the Secondary color, and the passed color tints only the thumb and active
 * track. The value is clamped only for display, so an out-of-range stored value is not written
 * back until the user moves the thumb.
 */
@Composable
fun SliderRow(
    label: String,
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    color: Color,
    style: TextStyle,
    onValueChange: (Float) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = label,
            color = ColorTokens.Secondary,
            fontSize = 11.sp,
            style = style,
        )
        // The 48 dp minimum height keeps a usable touch band even inside the compact sheet.
        Slider(
            value = value.coerceIn(range.start, range.endInclusive),
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp),
            valueRange = range,
            colors = SliderDefaults.colors(
                thumbColor = color,
                activeTrackColor = color,
            ),
        )
    }
}

/**
 * A circular toggle whose active state uses a translucent background and a dimmed icon, while the
 * inactive state uses the solid ink background. Like CloseButton, it fills its container.
 */
@Composable
fun TouchModeButton(
    active: Boolean,
    onClick: () -> Unit,
) {
    // This button has no size of its own, so the caller's container must bound it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(CircleShape)
            .background(if (active) ColorTokens.Ink.copy(alpha = 0.32f) else ColorTokens.Ink)
            .clickable(onClick = onClick)
            .semantics { role = Role.Button },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = Icons.Outlined.TouchApp,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = if (active) ColorTokens.Foreground.copy(alpha = 0.75f) else ColorTokens.Muted,
        )
    }
}
