package app.layout

import app.overlay.OverlayPosition
import app.overlay.OverlaySize
import kotlin.math.roundToInt

/** Placement math for the overlay panel; all values are px unless named dp. */
object SettingsIcons {
    /**
     * The compact panel: the screen width less 12dp on each side, at most 420dp, and heightDp tall,
     * grown with a font scale above 1.
     */
    fun compactSize(density: Float, fontScale: Float, heightDp: Float, screenWidth: Int): OverlaySize {
        val margin = (12f * density).roundToInt()
        val width = minOf(screenWidth - margin * 2, (420f * density).roundToInt()).coerceAtLeast(1)
        return OverlaySize(width, (heightDp * fontScale.coerceAtLeast(1f) * density).roundToInt().coerceAtLeast(1))
    }

    /** Centred under the display cutout (or the screen centre), gap below the top, edge "TOP". */
    fun topAnchoredPosition(
        screenWidth: Int, screenHeight: Int, width: Int, height: Int,
        cutoutCenterX: Int?, topMargin: Int, gap: Int,
    ): OverlayPosition {
        val x = ((cutoutCenterX ?: (screenWidth / 2)) - width / 2).coerceIn(0, (screenWidth - width).coerceAtLeast(0))
        val y = gap.coerceIn(0, (screenHeight - height).coerceAtLeast(0))
        return OverlayPosition(x, y, "TOP", 0f)
    }

    /**
     * Against the LEFT or RIGHT edge (topMargin in from it), with the top at yRatio of the screen
     * height, kept between the top and bottom margins.
     */
    fun edgeAnchoredPosition(
        screenWidth: Int, screenHeight: Int, width: Int, height: Int,
        edge: String, yRatio: Float, topMargin: Int, bottomMargin: Int,
    ): OverlayPosition {
        val x = if (edge == "LEFT") topMargin else (screenWidth - width - topMargin).coerceAtLeast(0)
        val maxY = (screenHeight - height - bottomMargin).coerceAtLeast(topMargin)
        val y = (screenHeight * yRatio).roundToInt().coerceIn(topMargin, maxY)
        return OverlayPosition(x, y, edge, yRatio)
    }
}
