package app.layout

import org.junit.Assert.assertEquals
import org.junit.Test

/** Where a released panel snaps on a 1080x2250 px screen (density 3: 12dp margin 36 px, 16dp 48 px). */
class OverlaySnappingTest {
    private val w = 1080
    private val h = 2250

    private fun edge(x: Int, y: Int) = OverlaySnapping.snapToEdge(w, h, 600, 400, x, y, 36, 48)

    @Test
    fun aReleaseSnapsToTheNearerSideAtItsHeightKeptOnScreen() {
        // Left of the middle: against the left edge, at the release height.
        val left = edge(100, 900)
        assertEquals(listOf(36, 900, "LEFT"), listOf(left.x, left.y, left.edge))
        // Right of the middle: against the right edge.
        val right = edge(300, 900)
        assertEquals(listOf(w - 600 - 36, 900, "RIGHT"), listOf(right.x, right.y, right.edge))
        // Past the top or the bottom: held at the margins.
        assertEquals(36, edge(0, -50).y)
        assertEquals(h - 400 - 48, edge(500, 2200).y)
        // The ratio saved puts the next layout exactly where the snap put the panel.
        val again = SettingsIcons.edgeAnchoredPosition(w, h, 600, 400, left.edge, left.yRatio, 36, 48)
        assertEquals(left.x to left.y, again.x to again.y)
    }

    @Test
    fun theTopStripCentresOnTheCutout() {
        val top = OverlaySnapping.snapToTop(w, h, 600, 400, 700, 36, 24)
        assertEquals(listOf(400, 24, "TOP"), listOf(top.x, top.y, top.edge))
        // Without a cutout the screen's centre; never off the screen.
        assertEquals(240, OverlaySnapping.snapToTop(w, h, 600, 400, null, 36, 24).x)
        assertEquals(w - 600, OverlaySnapping.snapToTop(w, h, 600, 400, 1070, 36, 24).x)
    }
}
