/*
 * The app theme: the light palette and spacing tokens (ThemeColors), the six font sizes
 * (XmFontSizes), shapes, elevations and sizes for the widgets, the dark overlay palette
 * (ColorTokens), and ThemeDefaults, which provides colors, font sizes and the window width class
 * to a subtree inside a Material3 theme. Values come from the decompiled Java token classes of this
 * package; those that build (BorderWidths, ExtendedColorTokens, SizeTokens, WeightPresets) are read.
 */
package theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Below 600dp is Compact, below 840dp Medium, else Expanded (see ThemeDefaults.sizeClassForWidth). */
enum class WindowWidthClass { Compact, Medium, Expanded }

/** A filled button look; brush may be a gradient. */
class ButtonStyle(val brush: Brush)

/** Packed ARGB from the Java token classes as a Compose Color. */
private fun tokenColor(argb: Long) = Color(argb.toULong())

/**
 * The light palette, spacing and radii (from theme/ThemeColors.java) and the roles the widgets
 * read through ThemeDefaults.localColors.
 */
object ThemeColors {
    val blue = Color(0xFF2B7FFF)
    val blueTint = Color(0xFFE8F1FB)
    val blueDeep = Color(0xFF1A56D4)
    val purple = Color(0xFFA855F7)
    val purpleDeep = Color(0xFF9333EA)
    val grayLight = Color(0xFFF1F4F9)
    val offWhite = Color(0xFFFBFCFE)
    val grayBlueLight = Color(0xFFE9EEF5)
    val slateDark = Color(0xFF2D3545)
    val slate = Color(0xFF4F5867)
    val gray = Color(0xFF646B7B)
    val slateLight = Color(0xFF94A0B3)
    val borderLight = Color(0xFFDDE4EF)
    val borderMedium = Color(0xFFC8D2E0)
    val mintTint = Color(0xFFECFDF5)
    val greenDeep = Color(0xFF16A34A)
    val green = Color(0xFF22C55E)
    val amberTint = Color(0xFFFFFBEB)
    val amberDeep = Color(0xFFD97706)
    val amber = Color(0xFFF59E0B)
    val redTint = Color(0xFFFEF2F2)
    val redDeep = Color(0xFFDC2626)
    val red = Color(0xFFEF4444)
    val unit = 8.dp
    val radiusSm = unit
    val radiusMd = 12.dp
    val radiusLg = 16.dp
    val spacingXs = 4.dp
    val spacingSm = radiusSm
    val spacingMd = radiusMd
    val spacingLg = radiusLg
    val spacingXl = 20.dp
    val spacingXxl = 24.dp
    val brandGradient = Brush.horizontalGradient(0f to Color(0xFF3D79F2), 0.5f to Color(0xFF1F6BF0), 1f to Color(0xFF4A5EE0))

    val accent = blue
    val accentContainer = blueTint
    val onAccentContainer = blueDeep
    val onButton = offWhite
    val surface = offWhite
    val surfaceMuted = grayBlueLight
    val textPrimary = slateDark
    val textSecondary = slate
    val textTertiary = gray
    val textDisabled = slateLight
    val outline = borderMedium
    val outlineFocused = blue
    val error = redDeep
    val errorContainer = redTint
    val highlight = red
    val listeningContainer = mintTint
    val listeningText = greenDeep
    val statusOk = green
    val warningContainer = amberTint
    val warningText = amberDeep
    val spacingSmall = spacingSm
    val spacingMedium = spacingMd
    val radiusLarge = radiusLg
    val paddingHorizontal = spacingLg
    val paddingVertical = spacingXl
    val paddingAll = spacingXxl
    val primaryButtonStyle = ButtonStyle(brandGradient)

    // Names the section screens use.
    val background = grayLight
    val pagePadding = paddingHorizontal
    val pageVerticalPadding = spacingMd
    val topPadding = paddingAll
    val textSpacing = spacingSm
    val labelSpacing = spacingXs
    val contentSpacing = spacingSm
    val itemSpacing = spacingMd
    val sectionSpacing = spacingMd
    val cornerRadius = radiusMd
    val titleColor = textPrimary
    val hintColor = textTertiary
    val textMuted = textTertiary
    val accentText = onAccentContainer
    val selected = accentContainer
    val selectedText = onAccentContainer
    val navIndicator = accentContainer
    val dialogBackground = surface

    // Names the knowledge screens use.
    val sectionGap = spacingMedium
    val itemGap = spacingSmall
    val soft = surfaceMuted
    val onSoft = textPrimary
    val primary = accent
    val dialogContainer = surface
    val cardOverlay = surfaceMuted

    // Names the support chat's placeholders use.
    val colorPrimary = accent
    val colorSecondary = textSecondary
    val iconSpacing = spacingSm

    // Names the viewer screen uses.
    val onAccent = onButton
    val divider = outline
    val paddingCompact = spacingMd
    val paddingRegular = spacingLg
    val gapSmall = spacingSmall
    val gapMedium = spacingMedium
    val colorWhite = textPrimary
    val optionSpacing = spacingSm
    val cardPadding = spacingMd
    val iconBackground = accentContainer

    // Names the pairing entries use (scan button, text import).
    val spacing = spacingMd
    val cardColor = surface
    val onCardColor = textPrimary
    val accentColor = accent
    val errorColor = error

    // Names the settings screen and the side rail use.
    val contentPadding = spacingLg
    val itemPadding = spacingMd
    val navRailPadding = spacingXl
    val navItemSpacing = spacingSm

    // Names the history card uses.
    val spaceSmall = spacingSmall
    val spaceMedium = spacingMedium
    val spaceLarge = spacingLg
    val cornerSmall = AppShapes.cornerSmall
}

/** Six ascending text sizes. */
data class XmFontSizes(
    val caption: TextUnit,
    val small: TextUnit,
    val body: TextUnit,
    val input: TextUnit,
    val title: TextUnit,
    val headline: TextUnit,
) {
    /** The history card's speaker labels. */
    val tiny get() = caption
    /** The support chat's placeholders' name for body. */
    val base: TextUnit get() = body
    // Names the pairing entries use (scan button, code entry, text import).
    val large: TextUnit get() = input
    val bodySize: TextUnit get() = body
    val smallFontSize: TextUnit get() = small
}

/** Expanded windows get compactSizes, each 1sp below defaultSizes. */
object XmFontSizePresets {
    val defaultSizes = XmFontSizes(13.sp, 14.sp, 15.sp, 16.sp, 18.sp, 20.sp)
    val compactSizes = XmFontSizes(12.sp, 13.sp, 14.sp, 15.sp, 17.sp, 19.sp)
}

/** Corner shapes (from theme/FontWeightTokens.java): 18, 14, cornerSmall (10) and full. */
object AppShapes {
    val cornerSmall = 10.dp
    val card = RoundedCornerShape(18.dp)
    val control = RoundedCornerShape(14.dp)
    val small = RoundedCornerShape(cornerSmall)
    val pill = CircleShape
}

/** Card elevations (theme/BorderWidths.java): 0 and 2. */
object Elevations {
    val flat = BorderWidths.noBorder.dp
    val raised = BorderWidths.thinBorder.dp
}

/** Minimum heights (theme/SizeTokens.java): 48 for touch targets, 52 for primary buttons. */
object Sizes {
    val minTouchHeight = SizeTokens.iconSizeSmall.dp
    val primaryButtonHeight = SizeTokens.iconSizeLarge.dp
}

/** Border colors (theme/ExtendedColorTokens.java). */
object Palette {
    val cardBorder = tokenColor(ExtendedColorTokens.accentOne)
    val selectedBorder = tokenColor(ExtendedColorTokens.accentTwo)
    val warningBorder = tokenColor(ExtendedColorTokens.accentThree)
}

/** The floating overlay's dark palette (from theme/ColorTokens.java). */
object ColorTokens {
    val Background = Color(0xFF1E2126)
    val Ink = Color(0xFF2A2E36)
    val Foreground = Color(0xFFF4F6FA)
    val Secondary = Color(0xFFB9C0CC)
    val Muted = Color(0xFF8B94A3)
    val Streaming = Color(0xFF7EB0FF)
    val Error = Color(0xFFFF7B7B)
    val Label = Color(0xFFFFC46B)
    val TextShadow = Shadow(Color(0xB3000000), Offset(0f, 1f), 4f)

    // The same tokens under the names the overlay panel, its settings sheet and glance use.
    val panel = Background
    val panelBackground = Ink
    val button = Ink
    val textPrimary = Foreground
    val textSecondary = Secondary
    val textMuted = Muted
    val textLabel = Label
    @get:JvmName("overlayTextShadow") val textShadow = TextShadow
    val accent = Streaming
    @get:JvmName("overlayError") val error = Error
    val surfaceLight = Foreground
    val surfaceDark = Secondary
    val streamingText = Streaming
    val placeholderText = Muted
    val headingText = Foreground
    val bodyText = Secondary
}

/** Theme locals, the Material3 scheme, shapes and typography, and Content, which provides them. */
object ThemeDefaults {
    val localColors = staticCompositionLocalOf { ThemeColors }
    val localFontSizes = staticCompositionLocalOf { XmFontSizePresets.defaultSizes }
    val localWindowSize = staticCompositionLocalOf { WindowWidthClass.Compact }

    val colorScheme = with(ThemeColors) {
        lightColorScheme(
            primary = blue,
            onPrimary = offWhite,
            primaryContainer = blueTint,
            onPrimaryContainer = blueDeep,
            secondary = blueDeep,
            onSecondary = offWhite,
            secondaryContainer = blueTint,
            onSecondaryContainer = blueDeep,
            tertiary = purpleDeep,
            onTertiary = offWhite,
            background = grayLight,
            onBackground = slateDark,
            surface = offWhite,
            onSurface = slateDark,
            surfaceVariant = grayBlueLight,
            onSurfaceVariant = slate,
            surfaceTint = offWhite,
            error = red,
            onError = offWhite,
            errorContainer = redTint,
            onErrorContainer = redDeep,
            outline = borderMedium,
            outlineVariant = borderLight,
            scrim = Color(0x66000000),
        )
    }

    /** Five corner radii, ascending from 6 to 22. */
    val shapes = Shapes(
        RoundedCornerShape(6.dp),
        RoundedCornerShape(10.dp),
        RoundedCornerShape(12.dp),
        RoundedCornerShape(18.dp),
        RoundedCornerShape(22.dp),
    )

    val typography = Typography(
        headlineSmall = TextStyle(fontSize = 21.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.Default, lineHeight = 28.sp),
        titleLarge = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold, fontFamily = FontFamily.Default, lineHeight = 27.sp),
        titleMedium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default, lineHeight = 23.sp),
        bodyLarge = TextStyle(fontSize = 15.sp, fontFamily = FontFamily.Default, lineHeight = 23.sp),
        bodyMedium = TextStyle(fontSize = 15.sp, fontFamily = FontFamily.Default, lineHeight = 23.sp),
        labelLarge = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = FontFamily.Default, lineHeight = 21.sp),
    )

    /** Provides colors, font sizes (the smaller set only for Expanded) and the size class to content. */
    @Composable
    fun Content(sizeClass: WindowWidthClass, content: @Composable () -> Unit) {
        val sizes = if (sizeClass == WindowWidthClass.Expanded) XmFontSizePresets.compactSizes else XmFontSizePresets.defaultSizes
        CompositionLocalProvider(localColors provides ThemeColors, localFontSizes provides sizes, localWindowSize provides sizeClass) {
            MaterialTheme(colorScheme = colorScheme, shapes = shapes, typography = typography, content = content)
        }
    }

    /** Below 600 is Compact, 600 up to 840 Medium, 840 and above (and NaN) Expanded. */
    fun sizeClassForWidth(width: Dp): WindowWidthClass =
        if (width < 600.dp) WindowWidthClass.Compact else if (width < 840.dp) WindowWidthClass.Medium else WindowWidthClass.Expanded
}
