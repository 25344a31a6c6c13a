/*
 * Builds the Compose pieces of an interview screen: a session panel with project picking and
 * pause, resume and end controls, a question header, cards of generated answers, a manual question
 * row, balance warnings, and dialogs for voice questions and code redemption. Most composables
 * read colors and type sizes from LocalAppColors and LocalAppTypography and pass user actions up
 * through lambdas, so none of them changes session data itself. SessionPanel and SessionRow pick a
 * compact or wide layout from LocalWindowWidthClass. Next to the UI are plain helpers for JSON
 * money and update parsing, RMS math, text direction, and three vector icons cached in top-level
 * vars. The text selection handle is drawn from one bitmap shared through HandleImageCache.
 */
package interview.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.HandleHeight
import androidx.compose.foundation.text.selection.HandlePositionProvider
import androidx.compose.foundation.text.selection.HandleWidth
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Inbox
import androidx.compose.material.icons.outlined.Pause
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material.icons.outlined.WarningAmber
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.AndroidFontLoader
import androidx.compose.ui.text.font.AndroidFontResolveInterceptor
import androidx.compose.ui.text.font.AndroidFontResolveInterceptorHelper
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.intersect
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import app.BalanceLevel
import app.i18n.Money
import app.i18n.UpdateInfo
import assist.QuestionRecognizer
import cache.HandleImageCache
import cn.quavira.xm.core.QaItem
import cn.quavira.xm.core.SessionSnapshot
import cn.quavira.xm.core.SessionState
import cn.quavira.xm.core.TranscriptItem
import cn.quavira.xm.data.ProjectEntity
import java.net.URI
import java.net.URISyntaxException
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.ceil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull
import redeem.RedeemClient
import theme.AppShapes
import theme.ButtonStyle
import theme.Elevations
import theme.WeightPresets
import theme.ThemeDefaults.localColors as LocalAppColors
import theme.ThemeDefaults.localFontSizes as LocalAppTypography
import theme.ThemeDefaults.localWindowSize as LocalWindowWidthClass
import theme.Palette
import theme.Sizes
import theme.WindowWidthClass

// The rest of interview/ui/InterviewComposables.kt. First the 13-parameter SessionPanel, which
// nothing calls and which reads a balance type (Money.format) that stands nowhere; then copies of
// library internals (text-selection handle, font resolver, kotlin.text helpers), which stay out.

/**
 * Chooses the session layout from the window width class. Compact and medium widths show either
 * SessionStatusBar (session active) or ProjectSelector (idle), and balance is not shown in those.
 * The expanded width shows one card with status, balance, project menu and session controls
 * together.
 */
@Composable
fun SessionPanel(
    snapshot: SessionSnapshot,
    projects: List<ProjectEntity>,
    selectedProjectId: Long?,
    balance: Money?,
    onSelectProject: (Long) -> Unit,
    onManageProjects: () -> Unit,
    onStart: () -> Unit,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onEnd: () -> Unit,
    onShowHistory: () -> Unit,
    modifier: Modifier = Modifier,
    onShowSettings: () -> Unit,
) {
    if (LocalWindowWidthClass.current != WindowWidthClass.Expanded) {
        if (snapshot.sessionState != SessionState.Idle) {
            val project = projects.firstOrNull { it.id == selectedProjectId }
            SessionStatusBar(
                snapshot = snapshot,
                projectName = project?.name,
                onPause = onPause,
                onResume = onResume,
                onEnd = onEnd,
                onShowHistory = onShowHistory,
                onShowSettings = onShowSettings,
                modifier = modifier,
            )
        } else {
            ProjectSelector(
                projects = projects,
                selectedProjectId = selectedProjectId,
                onSelectProject = onSelectProject,
                onManageProjects = onManageProjects,
                onStart = onStart,
                onShowHistory = onShowHistory,
                onShowSettings = onShowSettings,
                modifier = modifier,
            )
        }
        // The early return keeps the expanded layout below, and its remembered menu state, out of
        // composition for narrower windows.
        return
    }
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    val menuExpanded = remember { mutableStateOf(false) }
    Surface(modifier = modifier, elevated = false) {
        Column(
            modifier = Modifier.padding(colors.spacingMedium),
            verticalArrangement = Arrangement.spacedBy(colors.spacingSmall),
        ) {
            StatusText(snapshot.sessionState.label, snapshot.sessionState == SessionState.Failed)
            if (balance != null) {
                // Shown only when a balance is known; format() decides the printed amount.
                Text(text = "余额 ${balance.format()} 点", color = colors.textSecondary, fontSize = typography.body)
            }
            val selected = projects.firstOrNull { it.id == selectedProjectId }
            Box {
                ActionButton(
                    icon = getExpandMoreIcon(),
                    label = selected?.name ?: "选择项目",
                    onClick = { menuExpanded.value = true },
                )
                DropdownMenu(
                    expanded = isStateTrue(menuExpanded),
                    onDismissRequest = { menuExpanded.value = false },
                ) {
                    projects.forEach { project ->
                        DropdownMenuItem(
                            text = { Text(project.name) },
                            onClick = {
                                menuExpanded.value = false
                                onSelectProject(project.id)
                            },
                        )
                    }
                    DropdownMenuItem(
                        text = { Text("管理项目") },
                        leadingIcon = { Icon(getEditIcon(), contentDescription = null) },
                        onClick = {
                            menuExpanded.value = false
                            onManageProjects()
                        },
                    )
                }
            }
            // Idle offers only start; any other state shows resume or pause and end. Unlike the
            // compact bar, pause here is not disabled for a failed session.
            if (snapshot.sessionState == SessionState.Idle) {
                ActionChip("开始面试", modifier = Modifier.fillMaxWidth(), onClick = onStart)
            } else {
                Row(horizontalArrangement = Arrangement.spacedBy(colors.spacingSmall)) {
                    if (snapshot.sessionState == SessionState.Paused) {
                        ActionButton(Icons.Outlined.PlayArrow, "继续", onClick = onResume)
                    } else {
                        ActionButton(Icons.Outlined.Pause, "暂停", onClick = onPause)
                    }
                    TextStyleOverlay(onClick = onEnd)
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(colors.spacingSmall)) {
                ActionButton(Icons.Outlined.History, "历史记录", onClick = onShowHistory)
                ActionButton(Icons.Outlined.Settings, "设置", onClick = onShowSettings)
            }
        }
    }
}

/**
 * Accepts radix 2 through 36 inclusive and throws IllegalArgumentException for any other value,
 * for example 1 or 37.
 */
fun checkRadix(radix: Int) {
    if (radix !in IntRange(2, 36)) {
        throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
    }
}

/**
 * Builds a font family resolver from the Android font loader and an interceptor for the font
 * weight adjustment. On API 31 and up the adjustment comes from the context's configuration; below
 * that the platform has no such setting, so 0 is used and weights stay as they are.
 */
fun createImageLoader(context: Context): FontFamilyResolverImpl {
    val fontWeightAdjustment = if (Build.VERSION.SDK_INT >= 31) {
        AndroidFontResolveInterceptorHelper.getFontWeightAdjustment(context)
    } else {
        0
    }
    return FontFamilyResolverImpl(
        AndroidFontLoader(context),
        AndroidFontResolveInterceptor(fontWeightAdjustment),
    )
}

/**
 * Draws the handle shape into an alpha-only bitmap and returns it: a square of side radius at the
 * top-left joined to a circle of that radius centered at (radius, radius), so the drop has one
 * sharp corner. The bitmap, canvas and draw scope are shared through HandleImageCache, so every
 * handle reuses and redraws the same image.
 */
fun drawBlurredBitmap(scope: CacheDrawScope, radius: Float): ImageBitmap {
    // Bitmap side is twice the rounded-up radius, for example radius 11.3 gives ceil 12 and an
    // edge of 24.
    val edge = ceil(radius).toInt() * 2
    var imageBitmap = HandleImageCache.imageBitmap
    var canvas = HandleImageCache.canvas
    var drawScope = HandleImageCache.canvasDrawScope
    // Reuse the cached bitmap unless it is missing or too small.
    if (imageBitmap == null || canvas == null || edge > imageBitmap.width || edge > imageBitmap.height) {
        // Alpha8 keeps only coverage; the color comes later from drawImage. A larger radius
        // replaces the shared bitmap, and a smaller one reuses the bigger bitmap as it is.
        imageBitmap = ImageBitmap(edge, edge, ImageBitmapConfig.Alpha8)
        HandleImageCache.imageBitmap = imageBitmap
        canvas = Canvas(imageBitmap)
        HandleImageCache.canvas = canvas
    }
    // The draw scope is created separately from the bitmap because it does not depend on size, so
    // a bitmap rebuild keeps the existing scope.
    if (drawScope == null) {
        drawScope = CanvasDrawScope()
        HandleImageCache.canvasDrawScope = drawScope
    }
    // Draws over the full cached bitmap size, which can be larger than edge when an earlier call
    // used a bigger radius.
    drawScope.draw(
        scope,
        scope.layoutDirection,
        canvas,
        Size(imageBitmap.width.toFloat(), imageBitmap.height.toFloat()),
    ) {
        // Clearing the whole bitmap first removes the previous shape, since the shared bitmap may
        // still hold a larger handle.
        drawRect(color = Color.Black, size = size, blendMode = BlendMode.Clear)
        drawRect(color = Color(0xFF000000), topLeft = Offset.Zero, size = Size(radius, radius))
        drawCircle(color = Color(0xFF000000), radius = radius, center = Offset(radius, radius))
    }
    return imageBitmap
}

/**
 * Matches two chars, optionally ignoring case. Identical chars always match. With ignoreCase both
 * are uppercased and compared, then the uppercase forms are lowercased and compared again, which
 * catches letters whose uppercase forms differ but whose lowercase forms agree. For example 'a'
 * and 'A' both uppercase to 'A' and match.
 */
fun charEqualsIgnoreCase(first: Char, second: Char, ignoreCase: Boolean): Boolean {
    if (first == second) {
        return true
    }
    if (!ignoreCase) {
        return false
    }
    val upperFirst = Character.toUpperCase(first)
    val upperSecond = Character.toUpperCase(second)
    return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
}

fun selectWordAt(layoutResult: TextLayoutResult, offset: Int): ResolvedTextDirection {
    if (layoutResult.layoutInput.text.length != 0) {
        val line = layoutResult.getLineForOffset(offset)
        // Inside a line the bidi run decides, at a line edge the paragraph does.
        if ((offset != 0 && line == layoutResult.getLineForOffset(offset - 1)) ||
            (offset != layoutResult.layoutInput.text.text.length && line == layoutResult.getLineForOffset(offset + 1))
        ) {
            return layoutResult.getBidiRunDirection(offset)
        }
    }
    return layoutResult.getParagraphDirection(offset)
}

/**
 * Returns true if any annotation holding a LinkAnnotation intersects the span from 0 to the text
 * length. A null annotation list returns false, and ranges holding other items are skipped. Uses
 * an indexed loop, so no iterator is allocated.
 */
fun hasLinks(text: AnnotatedString): Boolean {
    val length = text.text.length
    val annotations = text.annotations ?: return false
    for (i in 0 until annotations.size) {
        val range = annotations[i]
        if (range.item is LinkAnnotation && intersect(0, length, range.start, range.end)) {
            return true
        }
    }
    return false
}

/**
 * isSpaceChar also accepts no-break spaces, which Character.isWhitespace rejects, so both checks
 * together treat either kind of space as blank.
 */
fun isBlankChar(c: Char): Boolean {
    return Character.isWhitespace(c) || Character.isSpaceChar(c)
}

/**
 * Places content in a Popup anchored by HandlePositionProvider. The provider is remembered per
 * reference point and offset provider, so a new one is made only when either changes. The popup is
 * unclipped so the handle can extend past the window edge, and it is excluded from system gestures
 * so dragging near the edge is not taken as a back gesture.
 */
@Composable
fun OptionMenu(
    positionProvider: OffsetProvider,
    handleReferencePoint: Alignment,
    content: @Composable () -> Unit,
) {
    val popupPositioner = remember(handleReferencePoint, positionProvider) {
        HandlePositionProvider(handleReferencePoint, positionProvider)
    }
    Popup(
        popupPositionProvider = popupPositioner,
        properties = PopupProperties(excludeFromSystemGesture = true, clippingEnabled = false),
        content = content,
    )
}

/**
 * Places a text selection handle in a popup at offsetProvider's position. The side the drop points
 * to comes from the text direction, whether this is the start handle, and whether the handles have
 * crossed. An optional minimum touch size enlarges the hit area without changing the drawn image.
 */
@Composable
fun ProgressIndicator(
    offsetProvider: OffsetProvider,
    isStartHandle: Boolean,
    direction: ResolvedTextDirection,
    handlesCrossed: Boolean,
    minTouchTargetSize: DpSize = DpSize.Unspecified,
    modifier: Modifier,
) {
    // Which side the handle points to depends on the text direction and crossing.
    val pointsLeft = (direction == ResolvedTextDirection.Ltr && !handlesCrossed) ||
        (direction == ResolvedTextDirection.Rtl && handlesCrossed)
    // Example: LTR, start handle, not crossed gives pointsLeft true and isLeft true. The anchor is
    // then the handle's top-right corner, so the drop hangs to the left of the selection start.
    // The end handle takes the opposite side.
    val isLeft = if (isStartHandle) pointsLeft else !pointsLeft
    val handleReferencePoint = if (isLeft) AbsoluteAlignment.TopRight else AbsoluteAlignment.TopLeft
    val semanticsProperties: SemanticsPropertyReceiver.() -> Unit =
        remember(offsetProvider, isStartHandle, isLeft) { {} }
    val semanticsModifier = modifier.semantics(mergeDescendants = false, properties = semanticsProperties)
    val viewConfiguration = LocalViewConfiguration.current
    OptionMenu(offsetProvider, handleReferencePoint) {
        // The ViewConfiguration read outside is provided again inside the popup, so the handle
        // sees the same configuration as the text it belongs to.
        CompositionLocalProvider(LocalViewConfiguration provides viewConfiguration) {
            ClickableRegion(
                modifier = if (minTouchTargetSize.isSpecified) {
                    semanticsModifier.sizeIn(
                        minWidth = minTouchTargetSize.width,
                        minHeight = minTouchTargetSize.height,
                    )
                } else {
                    semanticsModifier
                },
                iconVisible = { offsetProvider.provide().isSpecified },
                isLeft = isLeft,
            )
        }
    }
}

/**
 * Draws the handle image in a HandleWidth by HandleHeight spacer. drawWithCache builds the bitmap
 * through drawBlurredBitmap only when the size changes, and each frame then draws the content and,
 * if iconVisible returns true, the image.
 */
@Composable
fun ClickableRegion(
    modifier: Modifier,
    iconVisible: () -> Boolean,
    isLeft: Boolean,
) {
    val handleColor = LocalTextSelectionColors.current.handleColor
    Spacer(
        modifier = modifier
            .size(HandleWidth, HandleHeight)
            .drawWithCache {
                // The radius is half the handle width, so the drop's circle spans the full width.
                val radius = size.width / 2f
                val handleImage = drawBlurredBitmap(this, radius)
                onDrawWithContent {
                    drawContent()
                    if (iconVisible()) {
                        if (isLeft) {
                            // Negative scaleX mirrors around the center, which moves the sharp
                            // corner to the top-right for handles that point left.
                            scale(scaleX = -1f, scaleY = 1f) {
                                drawImage(handleImage, colorFilter = ColorFilter.tint(handleColor))
                            }
                        } else {
                            drawImage(handleImage, colorFilter = ColorFilter.tint(handleColor))
                        }
                    }
                }
            },
    )
}
