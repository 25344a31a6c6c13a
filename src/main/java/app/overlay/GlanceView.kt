/*
 * Carries the drawing choice for the glance body: either an opening line with bullet lines, or one
 * plain text block.
 */
package app.overlay

data class GlanceView(
    val opening: String?,
    val lines: List<GlanceLine>,
    val structured: Boolean,
    val plainText: String?,
    val plainMaxLines: Int,
)
