/*
 * Draws the floating answer overlay in Compose, deriving every colour, label and layout choice
 * from an OverlayFeed, OverlayPreferences and the mode the caller passes in; every action goes
 * back out through callbacks. OverlayPanel is the entry point. It computes text alpha and shadow
 * from opacity and fusion, builds the header and status strings from the session's auto-answer
 * state, then picks one of three bodies: compact computer answer, compact two-line summary, or the
 * expanded question, scrolling answer and action row. AnswerSection owns the scroll-follow state
 * for the growing answer, and AnswerFadeHeight ties together its bottom spacer, its gradient and
 * the content height OverlayPanel reports. The button and slider composables are stateless and
 * only draw and forward clicks.
 */
package app.overlay

import app.interview.LanguageManager.getLanguage as currentLanguage
import app.interview.LocalizedText
import app.interview.localize as localized
import app.interview.translate
import theme.ColorTokens as OverlayColors
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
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
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Remove
import androidx.compose.material.icons.outlined.UnfoldLess
import androidx.compose.material.icons.outlined.UnfoldMore
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.KeyboardArrowDown
import androidx.compose.material.icons.outlined.TouchApp
import androidx.compose.material.icons.outlined.VolumeOff
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

import cn.quavira.xm.core.AutoAnswerMode
import cn.quavira.xm.core.AutoAnswerReason
import cn.quavira.xm.core.QaItem
import cn.quavira.xm.core.SessionSnapshot
import cn.quavira.xm.core.SessionState
import cn.quavira.xm.data.OverlayPreferences

val OverlayContentPadding = 16.dp

/** The side of the panel's round buttons. */
val CompactButtonSize = 32.dp

/** The health dot of a working connection (a failing one takes the error colour). */
private val HealthyColor = Color(0xFF3DDC84)

/** Height of the fade drawn over the bottom of the scrolling answer. */
val AnswerFadeHeight = 36.dp

private val previewSnapshot = SessionSnapshot(
    SessionState.Listening,
    emptyList(),
    listOf(
        QaItem(
            "preview",
            "",
            "\u4f60\u662f\u600e\u4e48\u5b9a\u4f4d\u5e76\u89e3\u51b3\u7ebf\u4e0a\u6027\u80fd\u95ee\u9898\u7684\uff1f",
            "\u6211\u4f1a\u5148\u6839\u636e\u76d1\u63a7\u786e\u8ba4\u5f71\u54cd\u8303\u56f4\u548c\u74f6\u9888\u4f4d\u7f6e\uff0c\u518d\u6cbf\u8c03\u7528\u94fe\u9a8c\u8bc1\u5047\u8bbe\u3002\u5904\u7406\u5b8c\u6210\u540e\u4f1a\u8865\u4e0a\u5bb9\u91cf\u9a8c\u8bc1\u3001\u544a\u8b66\u9608\u503c\u548c\u590d\u76d8\u8bb0\u5f55\uff0c\u907f\u514d\u540c\u7c7b\u95ee\u9898\u518d\u6b21\u53d1\u751f\u3002",
            true,
        ),
    ),
)

/**
 * Shows a banner message on the error colour with a dismiss button. The text takes all the width
 * left by the fixed-size icon and button and is cut to two lines with an ellipsis. The polite live
 * region lets accessibility services announce a new banner text without interrupting current
 * speech. In compact mode a 4dp bottom padding replaces the column spacing, which compact mode
 * sets to zero.
 */
@Composable
fun StatusBanner(text: String, compact: Boolean, onDismiss: () -> Unit) {
    // Clip comes before background, so the rectangular fill is cut to the 8dp rounded corners; the
    // start padding comes after the fill, so the icon sits inside the coloured area rather than on
    // its edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = if (compact) 4.dp else 0.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(OverlayColors.error, RectangleShape)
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
        Spacer(Modifier.width(6.dp))
        Text(
            text = text,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 4.dp),
            color = Color(0xFF1B0B0B),
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 17.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        // The dismiss button only calls onDismiss; the banner stays on screen for as long as
        // state.alert is non-null.
        IconButton(
            onClick = onDismiss,
            modifier = Modifier
                .size(CompactButtonSize)
                .semantics { role = Role.Button },
        ) {
            Icon(
                imageVector = Icons.Outlined.Close,
                contentDescription = null,
                tint = Color(0xFF1B0B0B),
            )
        }
    }
}

/**
 * Builds the whole panel from one snapshot of state and preferences. It keeps only view-local
 * state (the settings and details toggles, the fusion tap count and header visibility) and hands
 * every other change to its callbacks. availableWidth is a pixel width used as a measuring
 * constraint, and 0 turns the content-height report off; onContentHeightChange receives a pixel
 * height and is called only in expanded mode.
 */
@Composable
fun OverlayPanel(
    mode: OverlayLayoutMode,
    state: OverlayFeed,
    preferences: OverlayPreferences,
    onExpand: () -> Unit,
    onToggleMode: () -> Unit,
    onToggleFusion: () -> Unit,
    onGenerate: () -> Unit,
    onStopGenerating: () -> Unit,
    onOpenHistory: () -> Unit,
    onPreferencesChange: (OverlayPreferences) -> Unit,
    onDrag: (Float, Float) -> Unit,
    onClose: () -> Unit,
    onPrevious: () -> Unit = {},
    onNext: () -> Unit = {},
    scale: Float = 1f,
    pinned: Boolean = false,
    onTogglePinned: () -> Unit = {},
    onDismissBanner: () -> Unit = {},
    onMinimize: () -> Unit = {},
    availableWidth: Int = 0,
    onContentHeightChange: (Int) -> Unit = {},
    modifier: Modifier = Modifier,
    onDragEnd: () -> Unit = {},
    onResize: (Float) -> Unit = {},
    onRegenerate: () -> Unit = {},
    onPause: () -> Unit = {},
    onEnd: () -> Unit = {},
) {
    // The computer source changes several things below: the status strings are shown untranslated,
    // compact mode uses ComputerAnswer, the generate button is left out, and the settings sheet
    // offers click-through, which only the computer scene turns on.
    val isComputer = state.source == SceneType.Computer
    val placeholder = if (isComputer) {
        "\u5df2\u8fde\u4e0a\u7535\u8111\uff0c\u7b49\u7535\u8111\u7aef\u51fa\u7b54\u6848"
    } else {
        "\u5f00\u59cb\u9762\u8bd5\u540e\uff0c\u56de\u7b54\u5c06\u663e\u793a\u5728\u8fd9\u91cc\u3002"
    }
    // strength multiplies the tint's strength by its alpha, so a half-strength tint at alpha 0.6
    // gives 0.3, which then drives the shadow below.
    val appearance = panelAppearance(preferences.opacity, scale, pinned, preferences.fusion)
    val fusion = preferences.fusion
    val tint = appearance.surface
    val strength = tint.strength * tint.alpha
    val panelBase = OverlayColors.panel
    val panelColor = panelBase.copy(alpha = tint.alpha)
    // In fusion mode the text fades together with the panel, but never below 40%.
    val textAlpha = if (fusion) preferences.opacity.coerceIn(0.4f, 1f) else 1f
    // answerColor is a var because the compact summary branch overwrites it with the accent,
    // secondary or error colour; the expanded branch uses the value set here. Palette colours keep
    // their own alpha scaled by textAlpha, e.g. alpha 0.8 at fusion opacity 0.5 becomes 0.4.
    var answerColor = OverlayColors.textPrimary.copy(alpha = OverlayColors.textPrimary.alpha * textAlpha)
    val secondaryColor = OverlayColors.textSecondary.copy(alpha = OverlayColors.textSecondary.alpha * textAlpha)
    val mutedColor = OverlayColors.textMuted.copy(alpha = OverlayColors.textMuted.alpha * textAlpha)
    // The more transparent the panel, the stronger the text shadow.
    val shadowStrength = if (fusion) 1f else ((0.55f - strength) / 0.55f).coerceIn(0f, 1f)
    // With no shadow needed, the ambient text style is passed through unchanged; otherwise the new
    // TextStyle sets only the scaled shadow, keeping the theme's offset and blur.
    val textStyle = if (shadowStrength <= 0f) {
        LocalTextStyle.current
    } else {
        val shadow = OverlayColors.textShadow
        TextStyle(
            shadow = Shadow(
                color = shadow.color.copy(alpha = shadowStrength * shadow.color.alpha),
                offset = shadow.offset,
                blurRadius = shadow.blurRadius,
            ),
        )
    }
    val clipboard = LocalClipboardManager.current
    val snapshot = state.snapshot
    // Only the last QA item is shown anywhere in the panel; an empty list leaves latest null, and
    // every body then falls back to its placeholder text.
    val latest = snapshot.qa.lastOrNull()
    val generateLabel = localized("\u751f\u6210\u56de\u7b54")
    val hasPending = snapshot.pendingQuestion != null
    val status = state.status

    // Header text for the computer source is the status string as is; otherwise it is the
    // translated status and the short auto-answer label joined by a middle dot, or just the label
    // when the translated status is blank.
    val headerStatus = if (isComputer) {
        status
    } else {
        val auto = snapshot.autoAnswer
        val language = currentLanguage()
        val translatedStatus = translate(status, language)
        val autoLabel = when (auto.mode) {
            AutoAnswerMode.Auto -> "\u81ea\u52a8\u56de\u7b54"
            AutoAnswerMode.Stopped -> "\u81ea\u52a8\u56de\u7b54\uff08\u6682\u4e0d\u53ef\u7528\uff09"
            AutoAnswerMode.Manual -> if (auto.reason == AutoAnswerReason.NoVoiceprint) {
                "\u81ea\u52a8\u56de\u7b54\uff08\u9700\u5148\u5f55\u58f0\u97f3\uff09"
            } else {
                "\u81ea\u52a8\u56de\u7b54\uff08\u6682\u4e0d\u53ef\u7528\uff09"
            }
        }
        // The header only shows the short label, without the parenthesised detail.
        val shortLabel = translate(autoLabel, language)
            .substringBefore("\uff08")
            .substringBefore(" (")
            .substringBefore("(")
            .trim()
        if (!translatedStatus.isBlank()) "$translatedStatus \u00b7 $shortLabel" else shortLabel
    }

    // The status line uses the same inputs as the header but the full sentence for each
    // auto-answer case; it is drawn only in expanded mode outside fusion.
    val statusLine = if (isComputer) {
        status
    } else {
        val auto = snapshot.autoAnswer
        val language = currentLanguage()
        val translatedStatus = translate(status, language)
        // A pending question while auto-answer is not in Auto mode takes precedence over the mode
        // template and gets the fixed regenerate message.
        var line = if (hasPending && auto.mode != AutoAnswerMode.Auto) {
            translate(
                "\u8fd9\u53e5\u6ca1\u6709\u751f\u6210\u7b54\u6848\u3002\u70b9\u300c\u751f\u6210\u56de\u7b54\u300d\u6309\u8fd9\u53e5\u8bdd\u91cd\u65b0\u751f\u6210\u3002",
                language,
            )
        } else {
            val template = when (auto.mode) {
                AutoAnswerMode.Auto -> "\u81ea\u52a8\u56de\u7b54"
                AutoAnswerMode.Stopped -> "\u81ea\u52a8\u56de\u7b54\u6682\u4e0d\u53ef\u7528\uff0c\u6309 {{key}} \u51fa\u7b54\u6848"
                AutoAnswerMode.Manual -> if (auto.reason == AutoAnswerReason.NoVoiceprint) {
                    "\u9700\u5148\u5728\u300c\u6211\u7684\u58f0\u97f3\u300d\u5f55\u7ea6 20 \u79d2\uff1b\u73b0\u5728\u6309 {{key}} \u751f\u6210"
                } else {
                    "\u81ea\u52a8\u56de\u7b54\u6682\u4e0d\u53ef\u7528\uff0c\u6309 {{key}} \u51fa\u7b54\u6848"
                }
            }
            // The generate button's own label is quoted per language: wrapped in one pair of marks
            // for zh and ja, another pair for ko, and left bare for every other language.
            val key = when (language) {
                "zh", "ja" -> "\u300c" + generateLabel + "\u300d"
                "ko" -> "\u201c" + generateLabel + "\u201d"
                else -> generateLabel
            }
            // The template is translated first and only then has {{key}} filled in, so translate
            // sees the fixed template rather than text containing the label; a translation that
            // lacks {{key}} simply leaves the label out.
            translate(template, language).replace("{{key}}", key)
        }
        // A non-blank translated status becomes a prefix with a middle dot, giving "status ·
        // line".
        if (!translatedStatus.isBlank()) {
            line = "$translatedStatus \u00b7 $line"
        }
        line
    }

    // rememberSaveable keeps these toggles across recreation; the settings sheet and the details
    // button read them.
    var showSettings by rememberSaveable { mutableStateOf(false) }
    var showDetails by rememberSaveable { mutableStateOf(false) }
    // Runs on first composition and on every mode change, so switching between compact and
    // expanded always turns details off; showSettings is not reset here.
    LaunchedEffect(mode) {
        showDetails = false
    }
    val compact = mode == OverlayLayoutMode.Compact
    // The height report runs only in expanded mode; compact mode never calls
    // onContentHeightChange.
    if (!compact) {
        val textMeasurer = rememberTextMeasurer(cacheSize = 8)
        val density = LocalDensity.current
        val answer = latest?.answer
        // Report the height the latest answer needs at the current width.
        LaunchedEffect(answer, preferences.fontSize, fusion, availableWidth) {
            // Skipped while the width is unknown (0) or there is no latest answer, so the last
            // reported height stays in effect.
            if (availableWidth > 0 && answer != null) {
                val fontSize = preferences.fontSize
                // The style must match the answer text in AnswerSection, with the same font size
                // and a lineHeight of fontSize + 7, or the reported height would differ from what
                // is drawn; a 16sp font measures with 23sp lines.
                val layout = textMeasurer.measure(
                    text = answer,
                    style = TextStyle(fontSize = fontSize.sp, lineHeight = (fontSize + 7f).sp),
                    constraints = Constraints(maxWidth = availableWidth),
                )
                // The fade height is added because AnswerSection puts a spacer of that height
                // under the answer; at density 2 a 300px text block reports 372px.
                onContentHeightChange(layout.size.height + with(density) { AnswerFadeHeight.roundToPx() })
            }
        }
    }
    // tapCount only ever grows, and its parity decides header visibility in fusion: an odd count
    // shows the controls, an even count hides them.
    var tapCount by remember { mutableStateOf(0) }
    var headerVisible by remember { mutableStateOf(true) }
    // Outside fusion the header is always visible, and an open settings sheet forces it visible in
    // fusion too; mode is a key, so a mode change recomputes visibility with the existing tap
    // count.
    LaunchedEffect(fusion, showSettings, mode, tapCount) {
        headerVisible = !fusion || showSettings || tapCount % 2 == 1
    }
    // Outside fusion showHeader is true whatever headerVisible holds, so headerVisible only
    // matters while fusion is on.
    val showHeader = !fusion || headerVisible
    // In fusion mode a tap on the panel toggles the controls.
    val tapModifier = if (fusion) {
        // pointerInput keyed on Unit keeps one gesture detector for as long as fusion stays on;
        // the lambda updates tapCount through captured state, so it never needs restarting.
        Modifier.pointerInput(Unit) {
            detectTapGestures(onTap = { tapCount += 1 })
        }
    } else {
        Modifier
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(12.dp))
            .background(panelColor, RectangleShape)
            .then(tapModifier)
            .testTag("overlay-panel"),
    ) {
        // A second layer of the base panel colour at scrimAlpha is drawn under the content only
        // when the appearance asks for one.
        if (appearance.scrimAlpha > 0f) {
            Box(Modifier.fillMaxSize().background(panelBase.copy(alpha = appearance.scrimAlpha), RectangleShape))
        }
        // Compact mode uses 8dp padding and no spacing between rows; expanded mode uses 12dp
        // padding and 8dp spacing.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(if (compact) 8.dp else 12.dp),
            verticalArrangement = Arrangement.spacedBy(if (compact) 0.dp else 8.dp),
        ) {
            // The header fades in over 220 ms and out over 260 ms; once hidden, AnimatedVisibility
            // removes it from the layout, so the body grows into its space.
            AnimatedVisibility(
                visible = showHeader,
                enter = fadeIn(animationSpec = tween(220)),
                exit = fadeOut(animationSpec = tween(260)),
            ) {
                // Dragging anywhere on the header row moves the overlay: each change is consumed
                // so no other handler acts on it, and the raw pixel delta goes to onDrag.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("overlay-header")
                        .pointerInput(Unit) {
                            detectDragGestures(onDragEnd = onDragEnd) { change, dragAmount ->
                                change.consume()
                                onDrag(dragAmount.x, dragAmount.y)
                            }
                        },
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // In the computer scene the header is the answer header: a health dot, the source and its status.
                    if (isComputer) {
                        OverlayHeader(localized("\u7535\u8111"), headerStatus, if (state.healthy) HealthyColor else OverlayColors.error, textAlpha, textStyle, state.healthy, state.alert.orEmpty(), Modifier.weight(1f))
                    } else LocalizedText(
                        text = headerStatus,
                        modifier = Modifier.weight(1f),
                        color = mutedColor,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = textStyle,
                    )
                    // The settings toggle exists only in expanded mode, matching the settings
                    // sheet, which never shows while compact.
                    if (!compact) {
                        Box(Modifier.size(CompactButtonSize)) {
                            TouchButton(active = showSettings, onClick = { showSettings = !showSettings }, if (showSettings) "\u6536\u8d77\u663e\u793a\u8bbe\u7f6e" else "\u6253\u5f00\u663e\u793a\u8bbe\u7f6e")
                        }
                    }
                    Box(Modifier.size(CompactButtonSize)) {
                        HeaderButton(onToggleMode, if (compact) Icons.Outlined.UnfoldMore else Icons.Outlined.UnfoldLess, if (compact) "\u5c55\u5f00\u60ac\u6d6e\u7a97" else "\u6536\u8d77\u60ac\u6d6e\u7a97")
                    }
                    Box(Modifier.size(CompactButtonSize)) {
                        HeaderButton(onMinimize, Icons.Outlined.Remove, "\u9690\u85cf\u60ac\u6d6e\u7a97")
                    }
                    // Close uses the small-icon button.
                    Box(Modifier.size(CompactButtonSize)) {
                        HeaderSmallButton(onClose, Icons.Outlined.Close, "\u5173\u95ed")
                    }
                }
            }
            // The full status line is hidden in compact mode and in fusion mode, leaving only the
            // one-line header status.
            if (!compact && !fusion) {
                LocalizedText(
                    text = statusLine,
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("overlay-status"),
                    color = mutedColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = textStyle,
                )
            }
            // The banner appears whenever state.banner is non-null, in every mode, between the
            // status and the body.
            state.alert?.let { banner ->
                StatusBanner(banner, compact, onDismissBanner)
            }
            // Three bodies: the computer source in compact mode, the phone source in compact mode,
            // and the expanded layout for either source.
            if (compact && isComputer) {
                // The computer answer fills the remaining height with its font clamped to 13–16sp;
                // a tap expands the panel, or toggles the controls while the header is hidden.
                ComputerAnswer(
                    snapshot = snapshot,
                    placeholder = placeholder,
                    fontSize = preferences.fontSize.coerceIn(13f, 16f),
                    textStyle = textStyle,
                    fusion = fusion,
                    onClick = { if (showHeader) onExpand() else tapCount += 1 },
                    modifier = Modifier.fillMaxWidth().weight(1f),
                )
            } else if (compact) {
                // The summary prefers, in order: the session error; the latest answer; a streaming
                // text or the failure reason when that answer is blank; and the long waiting text
                // when there is no QA item at all. A blank answer with no failedReason while not
                // streaming shows the short waiting text.
                val summary = snapshot.error
                    ?: latest?.answer?.let { answer ->
                        if (answer.isBlank()) {
                            if (snapshot.streaming) {
                                "\u6b63\u5728\u751f\u6210\u56de\u7b54\u2026"
                            } else {
                                latest.failedReason ?: "\u7b49\u5f85\u95ee\u9898"
                            }
                        } else {
                            answer
                        }
                    }
                    ?: "\u7b49\u5f85\u95ee\u9898\u3002\u70b9\u51fb\u5c55\u5f00\u67e5\u770b\u5168\u90e8\u5185\u5bb9"
                // The colour follows the same cases: an error or failedReason uses the error
                // colour, streaming uses the accent, no QA item uses the secondary colour, and an
                // ordinary answer keeps the primary colour. The accent and error colours are used
                // without textAlpha.
                if (snapshot.error == null && latest?.failedReason == null) {
                    if (snapshot.streaming) {
                        answerColor = OverlayColors.accent
                    } else if (latest == null) {
                        answerColor = secondaryColor
                    }
                } else {
                    answerColor = OverlayColors.error
                }
                LocalizedText(
                    text = summary,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onExpand),
                    color = answerColor,
                    fontSize = preferences.fontSize.coerceIn(13f, 17f).sp,
                    lineHeight = (preferences.fontSize.coerceIn(13f, 17f) + 5f).sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = textStyle,
                )
            } else {
                // In expanded mode a session error appears above the question, up to three lines,
                // while the answer area still renders below it.
                snapshot.error?.let { error ->
                    LocalizedText(
                        text = error,
                        color = OverlayColors.error,
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = textStyle,
                    )
                }
                // The live question prefers the newest transcript text and falls back to the
                // latest QA item's question.
                LiveQuestionBlock(snapshot, latest?.question, secondaryColor, textStyle)
                // The divider is kept in fusion but made transparent, so the spacing of the layout
                // does not change.
                HorizontalDivider(color = if (fusion) Color.Transparent else Color.White.copy(alpha = 0.12f))
                val answerTitle = if (snapshot.streaming) "\u56de\u7b54 \u00b7 \u751f\u6210\u4e2d" else "\u56de\u7b54"
                // As in the compact summary, a blank answer shows a streaming text or the
                // placeholder, and no QA item at all shows the placeholder.
                val answerText = latest?.answer?.let { answer ->
                    if (answer.isBlank()) {
                        if (snapshot.streaming) "\u6b63\u5728\u751f\u6210\u2026" else placeholder
                    } else {
                        answer
                    }
                } ?: placeholder
                // responseId keys the follow state in AnswerSection, so each new response starts
                // by following the bottom again; weight(1f) gives the answer all the height the
                // other rows leave.
                AnswerSection(
                    title = answerTitle,
                    answer = answerText,
                    color = answerColor,
                    fontSize = preferences.fontSize,
                    textStyle = textStyle,
                    fusion = fusion,
                    responseId = latest?.responseId,
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                )
                // The action row uses the same fade as the header, so in fusion mode all controls
                // appear and disappear together.
                AnimatedVisibility(
                    visible = showHeader,
                    enter = fadeIn(animationSpec = tween(220)),
                    exit = fadeOut(animationSpec = tween(260)),
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (!isComputer) {
                            // One button both starts and stops: while streaming it calls
                            // onStopGenerating, otherwise onGenerate, with the same label either
                            // way.
                            TextButton(onClick = if (snapshot.streaming) onStopGenerating else onGenerate) {
                                LocalizedText(
                                    text = generateLabel,
                                    color = answerColor,
                                    fontSize = 12.sp,
                                    style = textStyle,
                                )
                            }
                        }
                        // The spacer pushes the previous, next, history, details and copy buttons
                        // to the right end.
                        Spacer(Modifier.weight(1f))
                        Box(Modifier.size(CompactButtonSize)) {
                            HeaderButton(onPrevious, Icons.AutoMirrored.Filled.KeyboardArrowLeft, "\u4e0a\u4e00\u6761")
                        }
                        Box(Modifier.size(CompactButtonSize)) {
                            HeaderButton(onNext, Icons.AutoMirrored.Filled.KeyboardArrowRight, "\u4e0b\u4e00\u6761")
                        }
                        Box(Modifier.size(CompactButtonSize)) {
                            HeaderButton(onOpenHistory, Icons.Outlined.History, "\u9762\u8bd5\u5386\u53f2")
                        }
                        Box(Modifier.size(CompactButtonSize)) {
                            TouchButton(active = showDetails, onClick = { showDetails = !showDetails }, "\u66f4\u591a\u64cd\u4f5c")
                        }
                        // The copy button appears only when the latest answer has non-blank text,
                        // and it copies exactly that text, never the placeholder shown in its
                        // place.
                        val copyText = latest?.answer?.takeIf { it.isNotBlank() }
                        if (copyText != null) {
                            Box(Modifier.size(CompactButtonSize)) {
                                HeaderSmallButton({ clipboard.setText(AnnotatedString(copyText)) }, Icons.Outlined.ContentCopy, "\u590d\u5236\u56de\u7b54")
                            }
                        }
                    }
                }
                // The details toggle shows the capture controls (answerPanelContent): copy,
                // regenerate, pause or resume, and end the interview.
                AnimatedVisibility(
                    visible = showHeader && showDetails,
                    content = answerPanelContent(latest, compact, onRegenerate, snapshot, onPause, onEnd, clipboard, mutedColor),
                )
            }
        }
        // Dragging this grip at the bottom edge up or down resizes the expanded panel by the px
        // moved; like the sheet below, it takes no layout space.
        if (!compact) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(12.dp)
                    .testTag("overlay-resize")
                    .pointerInput(Unit) {
                        detectVerticalDragGestures { change, dragAmount ->
                            change.consume()
                            onResize(dragAmount)
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                Box(Modifier.size(32.dp, 4.dp).clip(CircleShape).background(mutedColor, RectangleShape))
            }
        }
        // The settings sheet overlays the bottom of the panel instead of taking layout space, and
        // it is hidden in compact mode even if showSettings is still true from expanded mode.
        AnimatedVisibility(
            visible = showSettings && !compact,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(8.dp),
            enter = fadeIn(animationSpec = tween(140)) + slideInVertically(animationSpec = tween(160)),
            exit = fadeOut(animationSpec = tween(110)) + slideOutVertically(animationSpec = tween(130)),
            // Fusion and click-through (the latter where it works, with a computer), font size,
            // opacity up to the scene's cap, and close.
            content = overlaySettingsContent(
                showAdvanced = isComputer,
                preferences = preferences,
                backgroundColor = OverlayColors.accent,
                textStyle = textStyle,
                onPreferencesChange = { next -> if (next.fusion != preferences.fusion) onToggleFusion() else onPreferencesChange(next) },
                isActive = fusion,
                opacity = scale,
                onPrimary = onClose,
                isPenetrable = pinned,
                onPenetrateToggle = onTogglePinned,
            ),
        )
    }
}

/**
 * Shows the latest computer answer, or a streaming or placeholder text when it is blank. It fits
 * as many whole lines as the given height holds and puts an ellipsis on the rest.
 */
@Composable
fun ComputerAnswer(
    snapshot: SessionSnapshot,
    placeholder: String,
    fontSize: Float,
    textStyle: TextStyle,
    fusion: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val latest = snapshot.qa.lastOrNull()
    val answer = latest?.answer ?: ""
    // Line height is the font size plus 5sp, and maxLines is computed from it, so the cut always
    // falls on a line boundary.
    val lineHeight = (5f + fontSize).sp
    val density = LocalDensity.current
    val lineHeightPx = with(density) { lineHeight.toPx() }
    val paddingPx = with(density) { 2.dp.toPx() }
    // BoxWithConstraints supplies the pixel height the caller's weight gives. At density 2, font
    // scale 1 and 14sp, a 200px box minus 4px padding over 38px lines gives 5 lines; any height
    // below one line still gives 1.
    BoxWithConstraints(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // Show as many whole lines as fit into the available height.
        val visibleLines = ((constraints.maxHeight - paddingPx) / lineHeightPx).toInt().coerceAtLeast(1)
        val text = answer.ifBlank {
            if (snapshot.streaming) "\u6b63\u5728\u751f\u6210\u2026" else placeholder
        }
        // A non-blank answer shows at a glance: an opening and points rather than raw lines.
        if (answer.isNotBlank()) {
            AnswerBody(snapshot, answer, placeholder, fontSize, textStyle, fusion, onClick, Modifier.fillMaxSize())
        }
        // The text uses the full primary colour rather than a textAlpha-scaled one, and the whole
        // text area is clickable.
        if (answer.isBlank()) LocalizedText(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
            color = OverlayColors.textPrimary,
            fontSize = fontSize.sp,
            lineHeight = lineHeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = visibleLines,
            style = textStyle,
        )
    }
}

/**
 * The computer's answer at a glance. Fenced code and markdown markers are dropped, and the lines
 * that fit the height (3 to 8) show either the summary OverlayText.parseSummary finds (the opening,
 * then up to all but two lines of points, the last marked " …" when more were cut) or the plain
 * lines with "-" and "*" items as bullets. A blank answer shows the generating text or the
 * placeholder. Outside fusion (showIndicator false) the bottom fades into the panel.
 */
@Composable
fun AnswerBody(
    snapshot: SessionSnapshot,
    answerText: String,
    placeholder: String,
    fontSize: Float,
    textStyle: TextStyle,
    showIndicator: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val lineHeight = (fontSize + 5f).sp
    val density = LocalDensity.current
    val lineHeightPx = with(density) { lineHeight.toPx() }
    val lineSpacingPx = with(density) { 2.dp.toPx() }
    val bodyColor = if (snapshot.streaming) OverlayColors.streamingText else OverlayColors.bodyText
    BoxWithConstraints(modifier = modifier) {
        val budgetHeight = if (constraints.hasBoundedHeight) constraints.maxHeight.toFloat() else Float.POSITIVE_INFINITY
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("overlay-glance")
                .clickable(onClick = onClick)
                .padding(horizontal = 4.dp, vertical = 2.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            if (answerText.isBlank()) {
                LocalizedText(
                    text = if (snapshot.streaming) "\u6b63\u5728\u751f\u6210\u56de\u7b54\u2026" else placeholder,
                    color = if (snapshot.streaming) OverlayColors.streamingText else OverlayColors.placeholderText,
                    fontSize = fontSize.sp,
                    lineHeight = lineHeight,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = textStyle,
                )
            } else {
                var inCodeBlock = false
                val lines = answerText.replace("\r\n", "\n").split('\n').filter { line ->
                    if (line.trim().startsWith("```")) {
                        inCodeBlock = !inCodeBlock
                        false
                    } else {
                        !inCodeBlock
                    }
                }.map { OverlayText.stripMarkdown(OverlayText.headingPattern.replace(it.trim(), "")) }
                    .filter { it.isNotEmpty() }
                val visibleLines = if (lineHeightPx <= 0f) 3 else ((budgetHeight + lineSpacingPx) / (lineHeightPx + lineSpacingPx)).toInt().coerceIn(3, 8)
                val summary = OverlayText.parseSummary(lines)
                val view = if (summary != null) {
                    val shown = summary.points.take((visibleLines - 2).coerceAtLeast(1))
                    val cut = summary.truncated || shown.size < summary.points.size
                    GlanceView(summary.opening, shown.mapIndexed { i, text -> GlanceLine(text, cut && i == shown.lastIndex) }, true, null, visibleLines)
                } else {
                    val plain = lines.joinToString("\n") { line ->
                        OverlayText.bulletPattern.matchEntire(line)?.takeIf { line.startsWith("-") || line.startsWith("*") }
                            ?.let { "\u2022 " + it.groupValues[1].trim() } ?: line
                    }
                    GlanceView(null, emptyList(), false, plain, visibleLines)
                }
                view.opening?.let {
                    Text(it, color = OverlayColors.headingText, fontSize = fontSize.sp, fontWeight = FontWeight.SemiBold, lineHeight = lineHeight, overflow = TextOverflow.Ellipsis, maxLines = 2, style = textStyle)
                }
                view.plainText?.let {
                    Text(it, color = bodyColor, fontSize = fontSize.sp, lineHeight = lineHeight, overflow = TextOverflow.Ellipsis, maxLines = view.plainMaxLines, style = textStyle)
                }
                for (line in view.lines) {
                    Text(
                        (if (view.structured) "\u2022 " else "") + line.text + (if (line.more) " \u2026" else ""),
                        color = bodyColor,
                        fontSize = fontSize.sp,
                        lineHeight = lineHeight,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = textStyle,
                    )
                }
            }
        }
        if (!showIndicator) {
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(12.dp)
                    .background(Brush.verticalGradient(0f to Color.Transparent, 0.45f to OverlayColors.panel.copy(alpha = 0.9f), 1f to OverlayColors.panel)),
            )
        }
    }
}

/**
 * Shows one line of the question being heard: the newest transcript entry, else the fallback
 * question, else a waiting message. Long text keeps its end: text over 80 characters becomes an
 * ellipsis plus the last 80, so a 100-character question shows 81 characters.
 */
@Composable
fun LiveQuestionBlock(snapshot: SessionSnapshot, fallbackQuestion: String?, color: Color, textStyle: TextStyle) {
    var text = snapshot.transcript.lastOrNull()?.text?.trim()?.toString() ?: ""
    if (text.isEmpty()) {
        text = fallbackQuestion?.trim()?.toString() ?: ""
    }
    if (text.isEmpty()) {
        text = "\u8fd8\u6ca1\u6709\u8bc6\u522b\u5230\u95ee\u9898\uff0c\u7b49\u5f85\u8bed\u97f3\u8f93\u5165\u2026"
    } else if (text.length > 80) {
        text = "\u2026" + text.takeLast(80)
    }
    // The 22dp minimum height with centred wrapping keeps the row from collapsing or jumping when
    // the text is short or empty.
    LocalizedText(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 22.dp)
            .wrapContentHeight(Alignment.CenterVertically)
            .testTag("overlay-live-question"),
        color = color,
        fontSize = 12.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = textStyle,
    )
}

/**
 * Draws the answer title and a scrolling answer that follows new text while the user stays at the
 * bottom. A bottom spacer of AnswerFadeHeight lets the last line scroll above the gradient. The
 * follow state drives both the auto-scroll and the back-to-latest button.
 */
@Composable
fun AnswerSection(
    title: String,
    answer: String,
    color: Color,
    fontSize: Float,
    textStyle: TextStyle,
    fusion: Boolean,
    responseId: String?,
    modifier: Modifier,
) {
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    val fadeHeightPx = with(density) { AnswerFadeHeight.toPx() }.roundToInt()
    // Measures how far content overflows beyond the fade spacer. At density 2 the 36dp fade is
    // 72px, so a maxValue of 100 leaves 28 and counts as overflowing, while a maxValue of 60 does
    // not.
    val scrollableBeyondFade = scrollState.maxValue - fadeHeightPx
    // The gradient shows only while real content overflows and the view is not already at the very
    // bottom.
    val hasMoreBelow = scrollableBeyondFade > 0 && scrollState.value < scrollState.maxValue
    // Each new response starts out following the latest text again.
    var followLatest by remember(responseId) { mutableStateOf(true) }
    // While following, each change to the answer scrolls to the new bottom; turning following back
    // on also restarts this effect and scrolls down.
    LaunchedEffect(answer, followLatest) {
        if (followLatest) {
            scrollState.animateScrollTo(scrollState.maxValue)
        }
    }
    // Reaching the bottom by any means turns following back on. Leaving the bottom turns it off
    // only while a scroll is in progress, so growing content alone does not stop following.
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.value >= scrollState.maxValue }.collect { atBottom ->
            if (atBottom) {
                followLatest = true
            } else if (scrollState.isScrollInProgress) {
                followLatest = false
            }
        }
    }
    Box(modifier = modifier) {
        Column(modifier = Modifier.fillMaxSize()) {
            LocalizedText(
                text = title,
                color = OverlayColors.textLabel,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                style = textStyle,
            )
            Spacer(Modifier.height(4.dp))
            // The answer column scrolls inside the space left after the title and the 4dp gap.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState),
            ) {
                LocalizedText(
                    text = answer,
                    color = color,
                    fontSize = fontSize.sp,
                    lineHeight = (7f + fontSize).sp,
                    style = textStyle,
                )
                // This spacer is the extra height OverlayPanel adds to its reported content
                // height.
                Spacer(Modifier.height(AnswerFadeHeight))
            }
        }
        // The back-to-latest button shows only after following was turned off and the content
        // overflows beyond the fade spacer. Pressing it sets following, which restarts the scroll
        // effect above.
        if (!followLatest && scrollableBeyondFade > 0) {
            TextButton(
                onClick = { followLatest = true },
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 4.dp, bottom = 4.dp)
                    .clip(CircleShape)
                    .background(OverlayColors.panel.copy(alpha = 0.86f), RectangleShape)
                    .testTag("overlay-back-to-latest"),
            ) {
                Icon(
                    imageVector = Icons.Outlined.KeyboardArrowDown,
                    contentDescription = null,
                    tint = OverlayColors.textPrimary,
                )
                BackToLatestButton(textStyle)
            }
        }
        // The fade is skipped in fusion mode. Its gradient runs from transparent, to panel colour
        // at 0.9 alpha at 45% of its height, to the full panel colour at the bottom.
        if (hasMoreBelow && !fusion) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(AnswerFadeHeight)
                    .background(
                        Brush.verticalGradient(
                            0f to Color.Transparent,
                            0.45f to OverlayColors.panel.copy(alpha = 0.9f),
                            1f to OverlayColors.panel,
                        ),
                    )
                    .testTag("overlay-fade"),
            )
        }
    }
}

/**
 * Round filled button that fills the Box its caller sizes, with a 20dp icon and its label for
 * accessibility.
 */
@Composable
fun HeaderButton(onClick: () -> Unit, icon: ImageVector, label: String) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(CircleShape)
            .background(OverlayColors.button.copy(alpha = 0.92f), RectangleShape)
            .clickable(onClick = onClick)
            .semantics { contentDescription = localized(label) }
            .semantics { role = Role.Button },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = OverlayColors.textMuted,
        )
    }
}

/**
 * Same as HeaderButton but with an 18dp icon; it is used for close and copy.
 */
@Composable
fun HeaderSmallButton(onClick: () -> Unit, icon: ImageVector, label: String) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(CircleShape)
            .background(OverlayColors.button.copy(alpha = 0.92f), RectangleShape)
            .clickable(onClick = onClick)
            .semantics { contentDescription = localized(label) }
            .semantics { role = Role.Button },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = OverlayColors.textMuted,
        )
    }
}

/**
 * Labelled slider. The value is clamped into valueRange before drawing, so a stored 1.3 on 0..1
 * puts the thumb at 1.0, while onValueChange receives the slider's own values. The 48dp minimum
 * height keeps at least that much touch height.
 */
@Composable
fun SettingSlider(
    label: String,
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    color: Color,
    textStyle: TextStyle,
    onValueChange: (Float) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        LocalizedText(
            text = label,
            color = OverlayColors.textSecondary,
            fontSize = 11.sp,
            style = textStyle,
        )
        Slider(
            value = value.coerceIn(valueRange.start, valueRange.endInclusive),
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp),
            valueRange = valueRange,
            colors = SliderDefaults.colors(thumbColor = color, activeTrackColor = color),
        )
    }
}

/**
 * Round toggle button. When active it draws the button colour at alpha 0.32 and the icon in
 * primary text at alpha 0.75; when inactive it uses the plain button colour and a muted icon. It
 * keeps no state: callers pass active and flip it in onClick.
 */
@Composable
fun TouchButton(active: Boolean, onClick: () -> Unit, label: String) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(CircleShape)
            .background(
                if (active) OverlayColors.button.copy(alpha = 0.32f) else OverlayColors.button,
                RectangleShape,
            )
            .clickable(onClick = onClick)
            .semantics { contentDescription = localized(label) }
            .semantics { role = Role.Button },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = Icons.Outlined.TouchApp,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = if (active) OverlayColors.textPrimary.copy(alpha = 0.75f) else OverlayColors.textMuted,
        )
    }
}
