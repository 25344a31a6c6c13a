/*
 * Window and panel alpha plus body visibility, built by computeSurfaces.
 */
package app.overlay

data class OverlaySurfaces(
    val alpha: OverlayAlpha,
    val content: Float,
)
