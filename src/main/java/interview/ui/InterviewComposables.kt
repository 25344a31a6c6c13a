/*
 * Builds the Compose pieces of an interview screen: a session panel with project picking and
 * pause, resume and end controls, a question header, cards of generated answers, a manual question
 * row, balance warnings, and dialogs for voice questions and code redemption. Most composables
 * read colors and type sizes from LocalAppColors and LocalAppTypography and pass user actions up
 * through lambdas, so none of them changes session data itself. SessionPanel and SessionRow pick a
 * compact or wide layout from LocalWindowWidthClass. Next to the UI are plain helpers for JSON
 * money and update parsing, RMS math, text direction, and three vector icons cached in top-level
 * vars. The text selection handle is drawn from one bitmap shared through HandleImageCache.
 * (The 13-parameter SessionPanel and the library copies wait in src/excluded.)
 */
package interview.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Pause
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import cn.quavira.xm.core.QaItem
import cn.quavira.xm.core.SessionSnapshot
import cn.quavira.xm.core.SessionState
import cn.quavira.xm.core.TranscriptItem
import java.util.Locale
import kotlinx.coroutines.delay
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Inbox
import androidx.compose.material.icons.outlined.Settings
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
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.interview.MoneyAmount
import app.interview.PointsLevel as BalanceLevel
import app.interview.UpdateInfo
import app.interview.localize
import assist.QuestionRecognizer
import cn.quavira.xm.data.ProjectEntity
import java.net.URI
import java.net.URISyntaxException
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull
import redeem.RedeemClient
import theme.AppShapes
import theme.ButtonStyle
import theme.Elevations
import theme.Palette
import theme.Sizes
import theme.ThemeDefaults.localColors as LocalAppColors
import theme.ThemeDefaults.localFontSizes as LocalAppTypography
import theme.ThemeDefaults.localWindowSize as LocalWindowWidthClass
import theme.WeightPresets
import theme.WindowWidthClass

// Lazily built icon caches.
private var computerIcon: ImageVector? = null
/**
 * Holds the edit icon once getEditIcon has built it; null until the first call.
 */
private var editIcon: ImageVector? = null
/**
 * Holds the chevron from getExpandMoreIcon; like the other cached icons it lives for the whole
 * process once built.
 */
private var expandMoreIcon: ImageVector? = null

/**
 * Lists plain strings in a flat card, one Text per item spaced by spacingSmall; an empty list
 * gives an empty padded card.
 */
@Composable
fun ItemList(items: List<String>, modifier: Modifier) {
    val colors = LocalAppColors.current
    Surface(
        modifier = modifier,
        elevated = false,
    ) {
        Column(
            modifier = Modifier.padding(colors.spacingMedium),
            verticalArrangement = Arrangement.spacedBy(colors.spacingSmall),
        ) {
            items.forEach { item ->
                Text(text = item, color = colors.textSecondary, fontSize = LocalAppTypography.current.body)
            }
        }
    }
}

/**
 * Wraps the Material Surface in the app card look. elevated picks the raised shadow and adds a 1dp
 * cardBorder stroke; otherwise the card is flat with no border. Calls that pass elevated resolve
 * here, while calls with shape or color go straight to the Material Surface.
 */
@Composable
fun Surface(
    modifier: Modifier,
    elevated: Boolean = false,
    content: @Composable () -> Unit,
) {
    val colors = LocalAppColors.current
    Surface(
        modifier = modifier,
        shape = AppShapes.card,
        color = colors.surface,
        shadowElevation = if (elevated) Elevations.raised else Elevations.flat,
        border = if (elevated) BorderStroke(1.dp, Palette.cardBorder) else null,
        content = content,
    )
}

/**
 * An OutlinedTextField with the app's container, border, cursor and label colors, with the typed
 * text fixed to textPrimary at the input size. Every other argument is passed through unchanged,
 * so this field keeps no state: the caller must feed each onValueChange result back in as value.
 */
@Composable
fun InputField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier,
    singleLine: Boolean = false,
    minLines: Int = 1,
    trailingIcon: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    enabled: Boolean = true,
) {
    val colors = LocalAppColors.current
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = TextStyle(
            color = colors.textPrimary,
            fontSize = LocalAppTypography.current.input,
            fontFamily = FontFamily.Default,
        ),
        label = { Text(localize(label)) },
        trailingIcon = trailingIcon,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        minLines = minLines,
        shape = AppShapes.control,
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = colors.surface,
            unfocusedContainerColor = colors.surface,
            cursorColor = colors.accent,
            focusedBorderColor = colors.outlineFocused,
            unfocusedBorderColor = colors.outline,
            focusedLabelColor = colors.accent,
            unfocusedLabelColor = colors.textSecondary,
        ),
    )
}

/**
 * Icon button wrapped in a plain tooltip that holds the label. size is in dp, 48 by default. A
 * null tint falls back to textSecondary. The inner call has onClick, modifier and a content block,
 * so it goes to the Material IconButton and not back into this overload.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IconButton(
    icon: ImageVector,
    label: String,
    onClick: () -> Unit,
    size: Int = 48,
    tint: Color? = null,
) {
    val colors = LocalAppColors.current
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = { PlainTooltip { Text(label) } },
        state = rememberTooltipState(),
        focusable = false,
        enableUserInput = false,
    ) {
        IconButton(onClick = onClick, modifier = Modifier.size(size.dp)) {
            Icon(imageVector = icon, contentDescription = label, tint = tint ?: colors.textSecondary)
        }
    }
}

/**
 * Every edge is inclusive: a point on the border counts. With rect (0,0)-(10,10), x = 10 and y = 0
 * returns true.
 */
fun containsPoint(rect: Rect, x: Float, y: Float): Boolean {
    return x <= rect.right && rect.left <= x && y <= rect.bottom && rect.top <= y
}

fun intEquals(first: Int, second: Int): Boolean = first == second

/**
 * Builds the outlined computer icon (a screen above a base bar) on the first call and stores it in
 * computerIcon, so later calls return the same ImageVector. The path is the screen outline,
 * closed, plus an inner rectangle; with the default nonzero fill the inner rectangle's opposite
 * winding leaves the screen hollow.
 */
fun getComputerIcon(): ImageVector {
    val existing = computerIcon
    if (existing != null) {
        return existing
    }
    val builder = ImageVector.Builder(
        name = "Outlined.Computer",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false,
    )
    builder.path(fill = SolidColor(Color.Black)) {
        moveTo(20.0f, 18.0f)
        curveToRelative(1.1f, 0.0f, 1.99f, -0.9f, 1.99f, -2.0f)
        lineTo(22.0f, 6.0f)
        curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
        horizontalLineTo(4.0f)
        curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
        verticalLineToRelative(10.0f)
        curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        // Jumps to the left edge to begin the base bar, which spans the full 24-unit width and is
        // 2 units tall.
        horizontalLineTo(0.0f)
        verticalLineToRelative(2.0f)
        horizontalLineToRelative(24.0f)
        verticalLineToRelative(-2.0f)
        horizontalLineToRelative(-4.0f)
        close()
        moveTo(4.0f, 6.0f)
        horizontalLineToRelative(16.0f)
        verticalLineToRelative(10.0f)
        horizontalLineTo(4.0f)
        verticalLineTo(6.0f)
        close()
    }
    val icon = builder.build()
    computerIcon = icon
    return icon
}

/**
 * Builds the outlined pencil icon once and caches it in editIcon. It has three subpaths: the thin
 * inner edge of the pencil body, the tip cap at the top right, and the outer body outline.
 */
fun getEditIcon(): ImageVector {
    val existing = editIcon
    if (existing != null) {
        return existing
    }
    val builder = ImageVector.Builder(
        name = "Outlined.Edit",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false,
    )
    builder.path(fill = SolidColor(Color.Black)) {
        moveTo(14.06f, 9.02f)
        lineToRelative(0.92f, 0.92f)
        lineTo(5.92f, 19.0f)
        lineTo(5.0f, 19.0f)
        verticalLineToRelative(-0.92f)
        lineToRelative(9.06f, -9.06f)
        moveTo(17.66f, 3.0f)
        curveToRelative(-0.25f, 0.0f, -0.51f, 0.1f, -0.7f, 0.29f)
        lineToRelative(-1.83f, 1.83f)
        lineToRelative(3.75f, 3.75f)
        lineToRelative(1.83f, -1.83f)
        curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
        lineToRelative(-2.34f, -2.34f)
        curveToRelative(-0.2f, -0.2f, -0.45f, -0.29f, -0.71f, -0.29f)
        close()
        moveTo(14.06f, 6.19f)
        lineTo(3.0f, 17.25f)
        lineTo(3.0f, 21.0f)
        horizontalLineToRelative(3.75f)
        lineTo(17.81f, 9.94f)
        lineToRelative(-3.75f, -3.75f)
        close()
    }
    val icon = builder.build()
    editIcon = icon
    return icon
}

/**
 * Builds the downward chevron once and caches it in expandMoreIcon. Unlike the other icons it
 * fills a PathNode list and calls addPath. The path runs 16.59,8.59 to the 12,13.17 apex, over to
 * 7.41,8.59 and 6,10, then relative steps to 12,16 and 18,10 and back to the start.
 */
fun getExpandMoreIcon(): ImageVector {
    val existing = expandMoreIcon
    if (existing != null) {
        return existing
    }
    val builder = ImageVector.Builder(
        name = "Outlined.ExpandMore",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false,
    )
    // 32 is only the list's starting capacity; the path uses eight nodes.
    val pathData = ArrayList<PathNode>(32)
    pathData.add(PathNode.MoveTo(16.59f, 8.59f))
    pathData.add(PathNode.LineTo(12.0f, 13.17f))
    pathData.add(PathNode.LineTo(7.41f, 8.59f))
    pathData.add(PathNode.LineTo(6.0f, 10.0f))
    pathData.add(PathNode.RelativeLineTo(6.0f, 6.0f))
    pathData.add(PathNode.RelativeLineTo(6.0f, -6.0f))
    pathData.add(PathNode.RelativeLineTo(-1.41f, -1.41f))
    pathData.add(PathNode.Close)
    builder.addPath(pathData = pathData, fill = SolidColor(Color.Black))
    val icon = builder.build()
    expandMoreIcon = icon
    return icon
}

/**
 * Turns a JSON number into Money by multiplying by 100 and rounding to the nearest whole. Quoted
 * strings are rejected even if they look numeric. Non-primitives, text that does not parse as a
 * double (including the JSON null literal), infinities and NaN all return null. For example 12.34
 * gives 1234.0, which rounds to 1234.
 */
fun parseAmountCents(raw: JsonElement): MoneyAmount? {
    val primitive = raw as? JsonPrimitive ?: return null
    if (primitive.isString) {
        return null
    }
    val value = primitive.content.toDoubleOrNull()?.takeIf { !it.isInfinite() && !it.isNaN() } ?: return null
    return MoneyAmount(Math.round(value * 100))
}

/**
 * Takes the primitive as a whole Long and multiplies it by 100. A fractional value such as 5.5
 * fails longOrNull and returns null; 7 gives Money(700).
 */
fun parseCentsFromNumber(raw: JsonElement): MoneyAmount? {
    val primitive = raw as? JsonPrimitive ?: return null
    val number = primitive.longOrNull ?: return null
    return MoneyAmount(number * 100)
}

/**
 * Parses the update check body. It returns null when no update applies, returns UpdateInfo when
 * every check passes, and otherwise throws: IllegalArgumentException for bad fields and
 * URISyntaxException when the download URL does not parse. The checks run in order: availability,
 * version code, URL shape, then checksum.
 */
@Throws(URISyntaxException::class)
fun parseUpdateInfo(body: JsonObject, installedVersionCode: Long): UpdateInfo? {
    // getStringField returns a primitive's content, so the JSON boolean false arrives as the text
    // "false". A missing key, or any other value, goes on to the checks.
    if (getStringField(body, "available") == "false") {
        return null
    }
    // A missing or non-integer versionCode throws with the user-facing incomplete-info message; an
    // integer outside 1..2100000000 then fails require.
    val versionCode = getStringField(body, "versionCode")?.toIntOrNull()
        ?: throw IllegalArgumentException("更新信息不完整，请稍后重试")
    require(versionCode in 1..2100000000)
    // A missing downloadUrl becomes an empty URI. It has no scheme, fails the check below, and
    // reaches the final throw.
    val uri = URI(getStringField(body, "downloadUrl") ?: "")
    val trustedHosts = setOf(
        "app.example",
        "mirror.example",
        "site.example",
        "www.site.example",
        "downloads.example",
    )
    // The URL must be https, on a host in the listed set, with no user info, no explicit port, no
    // fragment, and a path ending in ".apk". If any part fails, the address-check exception at the
    // end is thrown.
    if (uri.scheme == "https" &&
        trustedHosts.contains(uri.host) &&
        uri.userInfo == null &&
        uri.port == -1 &&
        uri.fragment == null &&
        uri.path.endsWith(".apk")
    ) {
        val sha256 = getStringField(body, "sha256")
        // The checksum must be exactly 64 hex digits in either case; a missing or malformed value
        // falls through to the missing-checksum exception.
        if (sha256 != null && Pattern.compile("^[a-fA-F0-9]{64}$").matcher(sha256).matches()) {
            // Only versions newer than the installed build are offered.
            return if (versionCode > installedVersionCode) {
                // toASCIIString percent-encodes any non-ASCII characters. forceUpdate is true only
                // when the field's text is exactly "true".
                UpdateInfo(versionCode, uri.toASCIIString(), getStringField(body, "forceUpdate") == "true")
            } else {
                null
            }
        }
        throw IllegalArgumentException("更新信息缺少校验值")
    }
    throw IllegalArgumentException("更新地址未通过安全检查")
}

/**
 * Returns the raw content of a primitive field. Numbers and booleans come back as their text, and
 * a JSON null comes back as the text "null". It returns null only when the key is missing or the
 * value is an object or array.
 */
fun getStringField(jsonObject: JsonObject, key: String): String? {
    val element = jsonObject[key] as? JsonPrimitive
    return element?.content
}

/**
 * Root mean square of samples from 'from' (inclusive) to 'to' (exclusive). An empty or reversed
 * range returns 0 instead of dividing by zero. Indices are not checked against the array, so a
 * range past its end throws. For example samples 3 and 4 give (9 + 16) / 2 = 12.5, and the square
 * root is about 3.54.
 */
fun computeRms(from: Int, to: Int, samples: FloatArray): Float {
    if (to <= from) {
        return 0.0f
    }
    // The sum is kept in double so that long buffers of float squares lose less precision.
    var sum = 0.0
    for (i in from until to) {
        val sample = samples[i].toDouble()
        sum += sample * sample
    }
    return Math.sqrt(sum / (to - from)).toFloat()
}

/**
 * A pill-shaped clickable Surface with an icon and label, at least Sizes.minTouchHeight tall.
 * destructive switches to the error container, error content and a faint highlight border. The
 * icon has no content description because the label text already names the action.
 */
@Composable
fun ActionButton(
    icon: ImageVector,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    destructive: Boolean = false,
    onClick: () -> Unit,
) {
    val colors = LocalAppColors.current
    val contentColor = if (destructive) colors.error else colors.textSecondary
    Surface(
        onClick = onClick,
        modifier = modifier.heightIn(min = Sizes.minTouchHeight),
        enabled = enabled,
        shape = AppShapes.pill,
        color = if (destructive) colors.errorContainer else colors.surface,
        contentColor = contentColor,
        border = BorderStroke(1.dp, if (destructive) colors.highlight.copy(alpha = 0.22f) else colors.outline),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = colors.spacingMedium),
            horizontalArrangement = Arrangement.spacedBy(colors.spacingXs),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = contentColor)
            Text(
                text = label,
                color = contentColor,
                fontSize = LocalAppTypography.current.body,
                fontWeight = WeightPresets.mediumWeight,
            )
        }
    }
}

/**
 * A filled primary-style chip that only forwards to ToggleChip with the theme's
 * primaryButtonStyle.
 */
@Composable
fun ActionChip(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    emphasized: Boolean = true,
    onClick: () -> Unit,
) {
    ToggleChip(
        text = text,
        style = LocalAppColors.current.primaryButtonStyle,
        modifier = modifier,
        enabled = enabled,
        emphasized = emphasized,
        onClick = onClick,
    )
}

/**
 * Idle-state card: a dropdown of projects with a manage entry, a full-width start chip, and
 * history and settings buttons. The menu's open flag is remembered locally, so the list of
 * projects only comes in through parameters.
 */
@Composable
fun ProjectSelector(
    projects: List<ProjectEntity>,
    selectedProjectId: Long?,
    onSelectProject: (Long) -> Unit,
    onManageProjects: () -> Unit,
    onStart: () -> Unit,
    onShowHistory: () -> Unit,
    onShowSettings: () -> Unit,
    modifier: Modifier,
) {
    val colors = LocalAppColors.current
    val menuExpanded = remember { mutableStateOf(false) }
    // An id that is null or matches no project leaves selected null, and the button shows the
    // "选择项目" prompt.
    val selected = projects.firstOrNull { it.id == selectedProjectId }
    Surface(modifier = modifier, elevated = false) {
        Column(
            modifier = Modifier.padding(colors.spacingMedium),
            verticalArrangement = Arrangement.spacedBy(colors.spacingSmall),
        ) {
            Box {
                ActionButton(
                    icon = getExpandMoreIcon(),
                    label = selected?.name ?: "选择项目",
                    onClick = { menuExpanded.value = true },
                )
                // Every item closes the menu before running its callback, so the popup is already
                // dismissed when the caller reacts.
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
            ActionChip("开始面试", modifier = Modifier.fillMaxWidth(), onClick = onStart)
            Row(horizontalArrangement = Arrangement.spacedBy(colors.spacingSmall)) {
                ActionButton(Icons.Outlined.History, "历史记录", onClick = onShowHistory)
                ActionButton(Icons.Outlined.Settings, "设置", onClick = onShowSettings)
            }
        }
    }
}

/**
 * The end-session button: an outlined button at least minTouchHeight tall whose text is red when
 * enabled and tertiary when disabled. The label text is fixed inside it.
 */
@Composable
fun TextStyleOverlay(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val colors = LocalAppColors.current
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = Sizes.minTouchHeight),
        enabled = enabled,
    ) {
        Text(
            text = "结束面试",
            color = if (enabled) colors.error else colors.textTertiary,
            fontWeight = WeightPresets.mediumWeight,
        )
    }
}

/**
 * Centered muted caption, limited to 320dp wide so that long text wraps into a narrow block on
 * wide screens.
 */
@Composable
fun SectionTitle(
    text: String,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = colors.paddingHorizontal, vertical = colors.paddingVertical),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            modifier = Modifier.widthIn(max = 320.dp),
            color = colors.textTertiary,
            fontSize = LocalAppTypography.current.body,
            textAlign = TextAlign.Center,
            lineHeight = 21.sp,
        )
    }
}

/**
 * Empty-state block: an inbox icon in a muted circle, a title, a centered message, and an optional
 * action chip. The chip appears only when both actionLabel and onAction are non-null; if either is
 * missing there is no button.
 */
@Composable
fun EmptyStateCard(
    title: String,
    message: String,
    modifier: Modifier = Modifier,
    actionLabel: String?,
    onAction: (() -> Unit)?,
) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = colors.paddingHorizontal, vertical = colors.paddingVertical),
        verticalArrangement = Arrangement.spacedBy(colors.spacingSmall),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(colors.surfaceMuted, RectangleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Outlined.Inbox,
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = colors.textTertiary,
            )
        }
        Text(
            text = title,
            color = colors.textPrimary,
            fontSize = typography.title,
            fontWeight = WeightPresets.mediumWeight,
        )
        Text(
            text = message,
            color = colors.textSecondary,
            fontSize = typography.body,
            textAlign = TextAlign.Center,
        )
        if (actionLabel != null && onAction != null) {
            ActionChip(text = actionLabel, onClick = onAction)
        }
    }
}

/**
 * Red inline error row with a retry button. The assertive live region makes screen readers
 * announce the message as soon as it appears or changes.
 */
@Composable
fun ErrorMessage(
    message: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(colors.radiusLarge))
            .background(colors.errorContainer, RectangleShape)
            .padding(horizontal = colors.spacingMedium, vertical = colors.spacingSmall)
            .semantics(mergeDescendants = false) { liveRegion = LiveRegionMode.Assertive },
        horizontalArrangement = Arrangement.spacedBy(colors.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Outlined.ErrorOutline,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = colors.error,
        )
        Text(
            text = message,
            modifier = Modifier.weight(1f),
            color = colors.error,
            fontSize = LocalAppTypography.current.body,
        )
        TextButton(label = "重试", onClick = onRetry)
    }
}

/**
 * Primary button drawn as a transparent Surface, so style.brush (which may be a gradient) paints
 * the Box behind the text. When disabled the brush becomes solid textDisabled and the 3dp shadow
 * drops to 0. style is read only for its brush.
 */
@Composable
fun ToggleChip(
    text: String,
    style: ButtonStyle,
    modifier: Modifier,
    enabled: Boolean,
    emphasized: Boolean,
    onClick: () -> Unit,
) {
    val colors = LocalAppColors.current
    Surface(
        onClick = onClick,
        modifier = modifier.heightIn(min = Sizes.primaryButtonHeight),
        enabled = enabled,
        shape = AppShapes.control,
        color = Color.Transparent,
        contentColor = colors.onButton,
        shadowElevation = if (enabled) 3.dp else 0.dp,
    ) {
        Box(
            modifier = Modifier
                .background(if (enabled) style.brush else SolidColor(colors.textDisabled))
                .padding(horizontal = colors.paddingHorizontal, vertical = colors.spacingSmall),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = localize(text),
                color = colors.onButton,
                fontWeight = if (emphasized) WeightPresets.boldWeight else WeightPresets.mediumWeight,
            )
        }
    }
}

/**
 * Compact 40dp icon button. The label is set as the button's content description and the icon's
 * own description is null, so screen readers announce it once. When disabled the tint is always
 * textDisabled; a null tint falls back to textSecondary.
 */
@Composable
fun IconChip(
    icon: ImageVector,
    label: String,
    enabled: Boolean = true,
    tint: Color?,
    onClick: () -> Unit,
) {
    val colors = LocalAppColors.current
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(40.dp).semantics(mergeDescendants = false) { contentDescription = label },
        enabled = enabled,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            tint = if (enabled) tint ?: colors.textSecondary else colors.textDisabled,
        )
    }
}

/**
 * Centered spinner with a message, inside a polite live region so screen readers read the text
 * once they finish what they are saying.
 */
@Composable
fun IndentedLabel(
    text: String,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(colors.paddingAll)
            .semantics(mergeDescendants = false) { liveRegion = LiveRegionMode.Polite },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = colors.accent,
            strokeWidth = 2.dp,
        )
        Text(
            text = "  " + text,
            color = colors.textSecondary,
            fontSize = LocalAppTypography.current.body,
        )
    }
}

/**
 * Dialog that runs recognizer.recognize() in the composition's coroutine scope and shows a
 * spinner, the error, or the recognized text with a generate-answer chip. loading, error and
 * result are plain remember state, so they are lost on configuration change.
 */
@Composable
fun AnswerDialog(
    recognizer: QuestionRecognizer,
    onDismiss: () -> Unit,
    onAnswer: (String) -> Unit,
) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val result = remember { mutableStateOf<String?>(null) }
    AlertDialog(
        onDismissRequest = {
            if (!loading.value) {
                onDismiss()
            }
        },
        confirmButton = {
            TextButton(label = "识别", enabled = !loading.value) {
                scope.launch {
                    loading.value = true
                    // A new attempt clears the earlier error, but an earlier result stays and
                    // shows again if this one succeeds or fails without a message.
                    error.value = null
                    try {
                        result.value = recognizer.recognize()
                    } catch (e: Exception) {
                        // An exception whose message is null leaves error null, so the dialog goes
                        // back to any earlier result or to empty content.
                        error.value = e.message
                    } finally {
                        loading.value = false
                    }
                }
            }
        },
        dismissButton = {
            TextButton(label = "取消", enabled = !loading.value, onClick = onDismiss)
        },
        title = {
            Text(text = "语音提问", color = colors.textPrimary, fontSize = LocalAppTypography.current.title)
        },
        text = {
            val recognized = result.value
            val message = error.value
            when {
                // Order of precedence: loading hides everything else, then an error hides an
                // earlier result.
                loading.value -> IndentedLabel("识别中…")
                message != null -> Text(text = message, color = colors.error)
                recognized != null -> Column(verticalArrangement = Arrangement.spacedBy(colors.spacingSmall)) {
                    Text(text = recognized, color = colors.textPrimary)
                    ActionChip(text = "生成回答", onClick = { onAnswer(recognized) })
                }
            }
        },
        containerColor = colors.surface,
    )
}

/**
 * Reads the current Boolean; reading it during composition subscribes the caller to changes.
 */
fun isStateTrue(state: MutableState<Boolean>): Boolean = state.value

/**
 * Manual question input. The typed question is rememberSaveable and declared before the layout
 * branch, so it survives configuration changes and switches between the compact and wide layouts.
 * Compact windows show a collapsible section whose open flag is also saved; wide windows always
 * show the field.
 */
@Composable
fun SessionRow(
    enabled: Boolean,
    onSubmit: (String) -> Unit,
    onVoiceQuestion: () -> Unit,
    modifier: Modifier,
) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    val question = rememberSaveable { mutableStateOf("") }
    if (LocalWindowWidthClass.current != WindowWidthClass.Expanded) {
        val expanded = rememberSaveable { mutableStateOf(false) }
        // animateContentSize smooths the height change when the field is shown or hidden.
        Surface(modifier = modifier.animateContentSize(), elevated = false) {
            Column(
                modifier = Modifier.padding(colors.spacingMedium),
                verticalArrangement = Arrangement.spacedBy(colors.spacingSmall),
            ) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "手动提问",
                        modifier = Modifier.weight(1f),
                        color = colors.textPrimary,
                        fontSize = typography.body,
                        fontWeight = WeightPresets.mediumWeight,
                    )
                    IconChip(
                        icon = getExpandMoreIcon(),
                        label = "手动提问",
                        tint = null,
                        onClick = { expanded.value = !expanded.value },
                    )
                }
                if (expanded.value) {
                    InputField(
                        value = question.value,
                        onValueChange = { question.value = it },
                        label = "手动提问",
                        modifier = Modifier.fillMaxWidth(),
                        minLines = 2,
                        enabled = enabled,
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(colors.spacingSmall)) {
                        // Enabled only for non-blank text. The question is trimmed before onSubmit
                        // and then cleared, so "  hi " is sent as "hi".
                        ActionChip(
                            text = "生成回答",
                            enabled = enabled && question.value.isNotBlank(),
                            onClick = {
                                onSubmit(question.value.trim())
                                question.value = ""
                            },
                        )
                        TextButton(label = "语音提问", enabled = enabled, onClick = onVoiceQuestion)
                    }
                }
            }
        }
        return
    }
    Surface(modifier = modifier, elevated = false) {
        Column(
            modifier = Modifier.padding(colors.spacingMedium),
            verticalArrangement = Arrangement.spacedBy(colors.spacingSmall),
        ) {
            InputField(
                value = question.value,
                onValueChange = { question.value = it },
                label = "手动提问",
                modifier = Modifier.fillMaxWidth(),
                minLines = 2,
                enabled = enabled,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(colors.spacingSmall)) {
                ActionChip(
                    text = "生成回答",
                    enabled = enabled && question.value.isNotBlank(),
                    onClick = {
                        onSubmit(question.value.trim())
                        question.value = ""
                    },
                )
                TextButton(label = "语音提问", enabled = enabled, onClick = onVoiceQuestion)
            }
        }
    }
}

/**
 * Redemption code dialog. client.redeem returns a success flag and a message, which are shown
 * below the field. After a success the confirm button turns into a close button, cancel disappears
 * and the field locks. Only the typed code is saveable; the result and submitting flag reset on
 * configuration change.
 */
@Composable
fun PaymentDialog(
    client: RedeemClient,
    onDismiss: () -> Unit,
) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val code = rememberSaveable { mutableStateOf("") }
    val submitting = remember { mutableStateOf(false) }
    val result = remember { mutableStateOf<Pair<Boolean, String>?>(null) }
    val succeeded = result.value?.first == true
    AlertDialog(
        onDismissRequest = {
            if (!submitting.value) {
                onDismiss()
            }
        },
        confirmButton = {
            TextButton(
                label = if (succeeded) "完成" else "兑换",
                enabled = !submitting.value && (succeeded || code.value.isNotBlank()),
            ) {
                if (succeeded) {
                    onDismiss()
                } else {
                    scope.launch {
                        submitting.value = true
                        // The code is trimmed before sending. submitting is cleared only after
                        // redeem returns, so the button stays disabled for the whole call.
                        result.value = client.redeem(code.value.trim())
                        submitting.value = false
                    }
                }
            }
        },
        dismissButton = {
            if (!succeeded) {
                TextButton(label = "取消", enabled = !submitting.value, onClick = onDismiss)
            }
        },
        title = {
            Text(text = localize("兑换码"), color = colors.textPrimary, fontSize = LocalAppTypography.current.title)
        },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(colors.spacingSmall)) {
                InputField(
                    value = code.value,
                    onValueChange = { code.value = it },
                    label = "兑换码",
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    enabled = !submitting.value && !succeeded,
                )
                // Success messages use listeningText and failures use the error color.
                result.value?.let { (ok, message) ->
                    Text(text = localize(message), color = if (ok) colors.listeningText else colors.error)
                }
            }
        },
        containerColor = colors.surface,
    )
}

/**
 * Flat bordered button at least minTouchHeight tall with zero elevation. selected switches to the
 * accent container, content color and border, and sets the semantics selected flag so
 * accessibility reports it. Disabled uses the muted surface and disabled text colors.
 */
@Composable
fun TextButton(
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean = false,
    onClick: () -> Unit,
) {
    val colors = LocalAppColors.current
    Button(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = Sizes.minTouchHeight)
            .semantics(mergeDescendants = false) { this.selected = selected },
        enabled = enabled,
        shape = AppShapes.control,
        colors = ButtonDefaults.buttonColors(
            containerColor = if (selected) colors.accentContainer else colors.surface,
            contentColor = if (selected) colors.onAccentContainer else colors.textPrimary,
            disabledContainerColor = colors.surfaceMuted,
            disabledContentColor = colors.textDisabled,
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, if (selected) Palette.selectedBorder else colors.outline),
        contentPadding = PaddingValues(
            colors.paddingHorizontal,
            colors.spacingSmall,
            colors.paddingHorizontal,
            colors.spacingSmall,
        ),
    ) {
        Text(text = localize(label))
    }
}

/**
 * Warning banner with an icon, a message and an optional tappable action text. The action appears
 * only when both actionLabel and onAction are non-null. The assertive live region makes screen
 * readers announce it right away.
 */
@Composable
fun LabeledRow(
    message: String,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.errorContainer, RectangleShape)
            .padding(colors.spacingMedium)
            .semantics(mergeDescendants = false) { liveRegion = LiveRegionMode.Assertive },
        horizontalArrangement = Arrangement.spacedBy(colors.spacingSmall),
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            imageVector = Icons.Outlined.WarningAmber,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = colors.error,
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = message, color = colors.error, fontSize = typography.body)
            if (actionLabel != null && onAction != null) {
                Text(
                    text = actionLabel,
                    modifier = Modifier.clickable(onClick = onAction).padding(top = 4.dp),
                    color = colors.error,
                    fontSize = typography.body,
                    fontWeight = WeightPresets.mediumWeight,
                )
            }
        }
    }
}

/**
 * Warning card for a low balance. Normal returns before drawing anything. The other levels pick
 * the container, content and border colors, a title and a description. Recharge is styled as
 * selected for Critical and Exhausted, and the close chip uses the content color.
 */
@Composable
fun BalanceCard(
    balance: MoneyAmount,
    level: BalanceLevel,
    onRecharge: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier,
) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    // The colors are destructured from a Triple; the later when blocks repeat the Normal return
    // only because each must cover every level.
    val (containerColor, contentColor, borderColor) = when (level) {
        BalanceLevel.Sufficient -> return
        BalanceLevel.Low -> Triple(colors.warningContainer, colors.warningText, Palette.warningBorder)
        BalanceLevel.Urgent -> Triple(colors.errorContainer, colors.error, colors.errorContainer)
        BalanceLevel.Expired -> Triple(colors.errorContainer, colors.error, Color.Transparent)
    }
    val title = when (level) {
        BalanceLevel.Sufficient -> return
        BalanceLevel.Low -> "剩余 " + MoneyAmount.formatAmount(balance.cents) + " 点"
        // A Critical balance of zero or below reads as used up instead of a remaining amount.
        BalanceLevel.Urgent -> if (balance.cents <= 0L) "余额已用完" else "还剩 " + MoneyAmount.formatAmount(balance.cents) + " 点"
        BalanceLevel.Expired -> "余额已用尽"
    }
    val description = when (level) {
        BalanceLevel.Sufficient -> return
        BalanceLevel.Low -> "建议现在充值，避免面试中途被打断"
        BalanceLevel.Urgent -> "下一分钟开始前请充值；转写内容会保留"
        BalanceLevel.Expired -> "请充值后重试；已有内容会保留"
    }
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(colors.radiusLarge),
        color = containerColor,
        border = if (borderColor != Color.Transparent) BorderStroke(1.dp, borderColor) else null,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = colors.spacingMedium, vertical = colors.spacingSmall),
            horizontalArrangement = Arrangement.spacedBy(colors.spacingSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = localize(title), color = contentColor, fontSize = typography.body, fontWeight = WeightPresets.mediumWeight)
                Text(text = localize(description), color = contentColor, fontSize = typography.caption)
            }
            TextButton(label = "充值", selected = level != BalanceLevel.Low, onClick = onRecharge)
            IconChip(icon = Icons.Outlined.Close, label = "关闭", tint = contentColor, onClick = onDismiss)
        }
    }
}

/**
 * Draws a pill-shaped status label. The listening look is chosen only by comparing the text with
 * SessionState.Listening.label, so a caller passing other text never gets it. isError takes
 * priority over listening for both the background and the text color.
 */
@Composable
fun StatusText(text: String, isError: Boolean) {
    val colors = LocalAppColors.current
    val isListening = text == SessionState.Listening.label
    Text(
        text = text,
        modifier = Modifier
            .clip(CircleShape)
            .background(
                when {
                    isError -> colors.errorContainer
                    isListening -> colors.listeningContainer
                    else -> colors.surfaceMuted
                },
                RectangleShape,
            )
            .padding(horizontal = colors.spacingMedium, vertical = colors.spacingXs),
        color = when {
            isError -> colors.error
            isListening -> colors.listeningText
            else -> colors.textSecondary
        },
        fontSize = LocalAppTypography.current.body,
        fontWeight = WeightPresets.mediumWeight,
    )
}

/**
 * Shows one question and answer: a "Q<index>" badge, the question cut to two lines, the answer,
 * then favorite, copy and regenerate chips. The card only reports taps; the item shown changes
 * only when the caller passes an updated QaItem. context is used only to reach the clipboard
 * service.
 */
@Composable
fun QaCard(
    index: Int,
    item: QaItem,
    context: Context,
    onRegenerate: (QaItem) -> Unit,
    onFavoriteChange: (QaItem, Boolean) -> Unit,
) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = colors.spacingSmall),
        verticalArrangement = Arrangement.spacedBy(colors.spacingSmall),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(verticalAlignment = Alignment.Top) {
            // index is shown as given, so callers pass a 1-based number, for example 3 gives "Q3".
            Text(
                text = "Q$index",
                modifier = Modifier
                    .clip(CircleShape)
                    .background(colors.accentContainer, RectangleShape)
                    .padding(horizontal = 7.dp, vertical = 2.dp),
                color = colors.onAccentContainer,
                fontSize = 11.sp,
                fontWeight = WeightPresets.boldWeight,
            )
            Spacer(Modifier.width(colors.spacingSmall))
            Text(
                text = item.question,
                modifier = Modifier.weight(1f),
                color = colors.textSecondary,
                fontSize = typography.body,
                fontWeight = WeightPresets.mediumWeight,
                lineHeight = 19.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        // A blank answer shows the failure reason, or a placeholder while it is generated.
        var answer = item.answer
        // The answer turns red whenever failedReason is non-null, even if a partial answer is
        // present.
        if (answer.isBlank()) {
            answer = item.failedReason ?: "正在思考…"
        }
        Text(
            text = answer,
            modifier = Modifier.fillMaxWidth().padding(start = 2.dp),
            color = if (item.failedReason != null) colors.error else colors.textPrimary,
            fontSize = 16.sp,
            lineHeight = 26.sp,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // Sends the negated flag, so a favorited item asks for false; the star and label flip
            // only after the caller's data changes.
            IconChip(
                icon = if (item.favorite) Icons.Filled.Star else Icons.Outlined.StarBorder,
                label = if (item.favorite) "取消收藏" else "收藏回答",
                tint = if (item.favorite) colors.highlight else colors.textTertiary,
                onClick = { onFavoriteChange(item, !item.favorite) },
            )
            // Enabled only when the real answer has text, so the failure reason or placeholder
            // shown in its place can never be copied.
            IconChip(
                icon = Icons.Outlined.ContentCopy,
                label = "复制回答",
                enabled = !item.answer.isBlank(),
                tint = colors.textTertiary,
                onClick = {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("answer", item.answer))
                },
            )
            // Always enabled, including while the answer is still blank or has failed.
            IconChip(
                icon = Icons.Outlined.Refresh,
                label = "重新生成",
                tint = colors.accent,
                onClick = { onRegenerate(item) },
            )
        }
    }
}

/**
 * Shows one transcript line under its speaker name. Final lines use the primary text color; lines
 * still being recognized are dimmed and followed by a small spinner with "识别中…".
 */
@Composable
fun TranscriptRow(item: TranscriptItem) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = item.speaker,
            color = colors.onAccentContainer,
            fontSize = typography.caption,
            fontWeight = WeightPresets.mediumWeight,
        )
        Spacer(Modifier.height(2.dp))
        Text(
            text = item.text,
            color = if (item.isFinal) colors.textPrimary else colors.textSecondary,
            fontSize = 15.sp,
            lineHeight = 24.sp,
        )
        if (!item.isFinal) {
            Spacer(Modifier.height(colors.spacingXs))
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(10.dp),
                    color = colors.accent,
                    strokeWidth = 1.5.dp,
                )
                Text(text = "识别中…", color = colors.textTertiary, fontSize = typography.caption)
            }
        }
    }
}

/**
 * Lists every QaItem as a QaCard numbered from 1, then a spinner while answering is true. The card
 * is raised only when the list is non-empty. The context comes from LocalContext so each card can
 * reach the clipboard.
 */
@Composable
fun HistoryList(
    items: List<QaItem>,
    answering: Boolean,
    onRegenerate: (QaItem) -> Unit,
    onFavoriteChange: (QaItem, Boolean) -> Unit,
    modifier: Modifier,
) {
    val colors = LocalAppColors.current
    val context = LocalContext.current
    Surface(modifier = modifier, elevated = !items.isEmpty()) {
        Column(
            modifier = Modifier.padding(colors.spacingMedium),
            verticalArrangement = Arrangement.spacedBy(colors.spacingSmall),
        ) {
            items.forEachIndexed { index, item ->
                QaCard(index + 1, item, context, onRegenerate, onFavoriteChange)
            }
            if (answering) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = colors.accent,
                    strokeWidth = 2.dp,
                )
            }
        }
    }
}

/**
 * Compact bar for a session in progress: a status pill, the project name, an elapsed timer, and
 * resume or pause, history, settings and end controls. The timer lives in remembered state, so it
 * survives recomposition but restarts at 0 if the bar leaves composition.
 */
@Composable
fun SessionStatusBar(
    snapshot: SessionSnapshot,
    projectName: String?,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onEnd: () -> Unit,
    onShowHistory: () -> Unit,
    onShowSettings: () -> Unit,
    modifier: Modifier,
) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    val isPaused = snapshot.sessionState == SessionState.Paused
    val isFailed = snapshot.sessionState == SessionState.Failed
    // Idle counts as running here, since only Paused and Failed stop the timer.
    val running = !(isPaused || isFailed)

    // Elapsed time of the running session.
    val sessionState = snapshot.sessionState
    val elapsed = remember { mutableLongStateOf(0L) }
    val minutes = remember { mutableIntStateOf(0) }
    val seconds = remember { mutableIntStateOf(0) }
    // Keyed on the state, so each change of state relaunches it, but only a change to Idle clears
    // the counters; Paused and Failed keep the time reached.
    LaunchedEffect(sessionState) {
        if (sessionState == SessionState.Idle) {
            elapsed.longValue = 0L
            minutes.intValue = 0
            seconds.intValue = 0
        }
    }
    // Keyed on running, so pausing cancels the loop while the delay is pending and resuming starts
    // a new loop that continues from the kept elapsed value. The loop ends only through that
    // cancellation.
    LaunchedEffect(running) {
        while (running) {
            delay(1000)
            elapsed.longValue += 1
            // Minutes and seconds are split from the total seconds, for example 125 gives 2 and 5.
            minutes.intValue = (elapsed.longValue / 60).toInt()
            seconds.intValue = (elapsed.longValue % 60).toInt()
        }
    }
    val elapsedMinutes = minutes.intValue
    val elapsedSeconds = seconds.intValue

    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = AppShapes.card,
        color = colors.surface,
    ) {
        Column(
            modifier = Modifier.padding(colors.spacingMedium),
            verticalArrangement = Arrangement.spacedBy(colors.spacingSmall),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(colors.spacingSmall),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                StatusText(snapshot.sessionState.label, isFailed)
                Text(
                    text = projectName ?: "",
                    modifier = Modifier.weight(1f),
                    color = colors.textSecondary,
                    fontSize = typography.body,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                if (running) {
                    // Locale.ROOT keeps ASCII digits whatever the device locale. The result is
                    // "02:05" for 125 seconds, and minutes above 99 simply widen the text.
                    Text(
                        text = String.format(Locale.ROOT, "%02d:%02d", elapsedMinutes, elapsedSeconds),
                        color = colors.textPrimary,
                        fontSize = typography.body,
                        fontWeight = WeightPresets.mediumWeight,
                    )
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(colors.spacingSmall),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (isPaused) {
                    ActionButton(Icons.Outlined.PlayArrow, "继续", onClick = onResume)
                } else {
                    // Pause is shown but disabled once the session has failed, since there is
                    // nothing to pause.
                    ActionButton(Icons.Outlined.Pause, "暂停", enabled = !isFailed, onClick = onPause)
                }
                ActionButton(Icons.Outlined.History, "历史记录", onClick = onShowHistory)
                ActionButton(Icons.Outlined.Settings, "设置", onClick = onShowSettings)
                // Ends the session through the red outlined end button.
                TextStyleOverlay(onClick = onEnd)
            }
        }
    }
}

/**
 * Shows only the newest answer, numbered by the list size, so with three items it shows the third
 * as "Q3". With no answers the card is flat and empty.
 */
@Composable
fun QaSection(
    snapshot: SessionSnapshot,
    onRegenerate: (QaItem) -> Unit,
    modifier: Modifier,
    onFavoriteChange: (QaItem, Boolean) -> Unit,
) {
    val colors = LocalAppColors.current
    val context = LocalContext.current
    val latest = snapshot.qa.lastOrNull()
    Surface(modifier = modifier, elevated = latest != null) {
        Column(modifier = Modifier.padding(colors.spacingMedium)) {
            if (latest != null) {
                QaCard(snapshot.qa.size, latest, context, onRegenerate, onFavoriteChange)
            }
        }
    }
}

/**
 * Shows the status and the current question. The question is the latest QaItem's question, else
 * the latest transcript text, else a placeholder prompt. The text is in the primary color only
 * while listening or answering.
 */
@Composable
fun QuestionHeader(snapshot: SessionSnapshot, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    val question = snapshot.qa.lastOrNull()?.question
        ?: snapshot.transcript.lastOrNull()?.text
        ?: "开始识别后，面试官的问题将实时显示在这里"
    val active = snapshot.sessionState == SessionState.Listening ||
        snapshot.sessionState == SessionState.Answering
    Surface(
        modifier = modifier,
        shape = AppShapes.card,
        color = colors.surface,
    ) {
        Column(
            modifier = Modifier.padding(colors.spacingMedium),
            verticalArrangement = Arrangement.spacedBy(colors.spacingSmall),
        ) {
            StatusText(snapshot.sessionState.label, snapshot.sessionState == SessionState.Failed)
            Text(
                text = question,
                color = if (active) colors.textPrimary else colors.textSecondary,
                fontSize = LocalAppTypography.current.title,
                fontWeight = WeightPresets.mediumWeight,
            )
        }
    }
}

/**
 * Horizontally scrollable status strip: state dot and label, connection label, elapsed time while
 * not idle, and counts of final transcript lines and answers, plus latency when known. The timer
 * counts in a local variable, so it restarts from 0 each time the session leaves Idle.
 */
@Composable
fun SessionHeader(
    snapshot: SessionSnapshot,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    val hasError = snapshot.error != null
    // Paused and Failed are not Idle, so the timer keeps counting through them; only a return to
    // Idle stops and clears it.
    val running = snapshot.sessionState != SessionState.Idle
    val minutes = remember { mutableIntStateOf(0) }
    val seconds = remember { mutableIntStateOf(0) }
    // The loop never ends by itself; it stops only when running changes and the effect is
    // cancelled.
    LaunchedEffect(running) {
        if (!running) {
            minutes.intValue = 0
            seconds.intValue = 0
            return@LaunchedEffect
        }
        var elapsed = 0
        while (true) {
            delay(1000)
            elapsed++
            minutes.intValue = elapsed / 60
            seconds.intValue = elapsed % 60
        }
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AppShapes.cornerSmall))
            .background(colors.surfaceMuted, RectangleShape)
            .padding(horizontal = colors.spacingMedium, vertical = colors.spacingSmall)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(colors.spacingMedium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(if (hasError) colors.highlight else colors.statusOk, RectangleShape),
            )
            Text(
                text = snapshot.sessionState.label,
                color = if (hasError) colors.error else colors.listeningText,
                fontSize = typography.body,
            )
        }
        Text(text = snapshot.connection.label, color = colors.textSecondary, fontSize = typography.body)
        if (running) {
            Text(
                text = String.format(Locale.ROOT, "%02d:%02d", minutes.intValue, seconds.intValue),
                color = colors.textPrimary,
                fontSize = typography.body,
                fontWeight = WeightPresets.mediumWeight,
            )
            Text(text = " · ", color = colors.textTertiary, fontSize = typography.body)
        }
        // Only final lines are counted, so partial recognitions still in progress do not change
        // the number.
        val finalCount = snapshot.transcript.count { it.isFinal }
        Text(text = "转写 $finalCount 条", color = colors.textSecondary, fontSize = typography.body)
        Text(text = "回答 ${snapshot.qa.size} 条", color = colors.textSecondary, fontSize = typography.body)
        val latencyMs = snapshot.latencyMs
        if (latencyMs != null) {
            Text(
                text = "延迟 " + latencyMs.toLong() + "ms",
                color = colors.textTertiary,
                fontSize = typography.caption,
            )
        }
    }
}
