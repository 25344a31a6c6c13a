/*
 * Applies one expanded flag to whatever receiver it is handed, with kind choosing the job. Kind 0
 * writes a localized content description, kind 4 draws on a DrawScope, and every other kind marks
 * a semantics node as selected when expanded. Each branch casts its receiver unchecked, so the
 * receiver type must match the kind.
 */
package app.overlay

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.unit.dp
import app.interview.ThemeColors
import app.interview.localize

class FloatingWindowAction(
    val kind:     Int,
    val expanded: Boolean,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as SemanticsPropertyReceiver).contentDescription =
                localize(if (expanded) "\u5c55\u5f00\u60ac\u6d6e\u7a97" else "\u6536\u8d77\u60ac\u6d6e\u7a97")
            1 -> (p1 as SemanticsPropertyReceiver).selected = expanded
            2 -> (p1 as SemanticsPropertyReceiver).selected = expanded
            3 -> (p1 as SemanticsPropertyReceiver).selected = expanded
            // Nothing is drawn while collapsed. When expanded, on a 48dp-tall area the bar spans
            // 46dp to 48dp, converted to pixels.
            4 -> with(p1 as DrawScope) {
                if (expanded) {
                    // 2dp bar along the bottom edge.
                    drawRect(
                        color = Color(ThemeColors.colorTertiary.toULong()),
                        topLeft = Offset(0f, size.height - 2.dp.toPx()),
                        size = Size(size.width, 2.dp.toPx()),
                    )
                }
            }
            else -> (p1 as SemanticsPropertyReceiver).selected = expanded
        }
    }
}
