package app.overlay

/** The panel background: strength times alpha is how dense it looks behind the text. */
data class PanelSurface(val strength: Float, val alpha: Float)

/** How the panel is drawn: its background, and a scrim over it that darkens without fading text. */
data class PanelAppearance(val surface: PanelSurface, val scrimAlpha: Float)

/**
 * The window already carries the capped window alpha (OverlayController.resolveOpacity), so the
 * background takes the panel alpha of the same split, and window times panel stays at the chosen
 * opacity. maxOpacity is the scene's cap and dimmed is active fusion, as for the window.
 */
fun panelAppearance(opacity: Float, maxOpacity: Float, dimmed: Boolean, fusion: Boolean): PanelAppearance {
    val alpha = OverlayText.computeAlpha(opacity, maxOpacity, dimmed)
    return PanelAppearance(PanelSurface(alpha.windowAlpha, alpha.panelAlpha), 0f)
}
