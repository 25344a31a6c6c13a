/*
 * Parsed summary: an optional opening, up to four points and a truncation flag.
 */
package app.overlay

data class OverlayGlance(
    val opening: String?,
    val points: List<String>,
    val structured: Boolean = true,
    val truncated: Boolean,
)
