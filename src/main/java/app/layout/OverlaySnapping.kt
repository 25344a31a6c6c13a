package app.layout

import app.overlay.OverlayPosition

/**
 * Where the panel snaps when a drag is released (OverlayController.finishDrag); all values are px.
 * Both land where SettingsIcons puts the panel for the edge and ratio they return, so the next
 * layout keeps the place.
 */
object OverlaySnapping {
    /** The top strip, centred on centerX (the display cutout, else the screen centre), gap below the top. */
    fun snapToTop(
        screenWidth: Int, screenHeight: Int, width: Int, height: Int,
        centerX: Int?, margin: Int, gap: Int,
    ): OverlayPosition = SettingsIcons.topAnchoredPosition(screenWidth, screenHeight, width, height, centerX, margin, gap)

    /**
     * The nearer side edge (by the panel's centre), margin in from it, at the release height kept
     * between margin from the top and bottomMargin from the bottom.
     */
    fun snapToEdge(
        screenWidth: Int, screenHeight: Int, width: Int, height: Int,
        x: Int, y: Int, margin: Int, bottomMargin: Int,
    ): OverlayPosition {
        val edge = if (x + width / 2 < screenWidth / 2) "LEFT" else "RIGHT"
        val top = y.coerceIn(margin, (screenHeight - height - bottomMargin).coerceAtLeast(margin))
        return SettingsIcons.edgeAnchoredPosition(
            screenWidth, screenHeight, width, height, edge, top / screenHeight.toFloat(), margin, bottomMargin,
        )
    }
}
