/*
 * Overlay position in pixels, plus the edge and vertical ratio that are saved.
 */
package app.overlay

data class OverlayPosition(
    val x: Int,
    val y: Int,
    val edge: String,
    val yRatio: Float,
)
