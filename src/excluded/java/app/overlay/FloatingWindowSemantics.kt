/*
 * Casts its single argument according to kind. Kind 0 sets a localized content description whose
 * text depends on expanded. Kinds 1–3, and every kind from 5 up, set the selected property to
 * expanded. Kind 4 treats the argument as a draw scope and draws a bottom underline only while
 * expanded.
 */
package app.overlay

import app.common.Common
import app.drawing.DrawScope
import app.geometry.Sizes
import app.i18n.ColorPalette
import app.i18n.Localizer
import app.semantics.SemanticsProperties
import app.semantics.SemanticsPropertyReceiver
import app.units.Units

class FloatingWindowSemantics(
    private val kind: Int,
    private val expanded: Boolean
) : Function1<Any, Unit> {
override fun invoke(p1: Any) {
val k = p1
when (this.kind) {
0 -> {
val j = k as SemanticsPropertyReceiver
SemanticsProperties.setContentDescription(j, Localizer.localize(if (this.expanded) "展开悬浮窗" else "收起悬浮窗"))
return kotlin.Unit
}
1, 2, 3 -> {
val j = k as SemanticsPropertyReceiver
SemanticsProperties.setSelected(j, this.expanded)
return kotlin.Unit
}
4 -> {
val d = k as DrawScope
if (this.expanded) {
// Line along the bottom edge
val lineColor = ColorPalette.underline
// The rectangle spans the full width and sits flush with the bottom edge. For example, if the area
// is 100 px tall and 2 converts to 4 px, the line starts at y 96 and is 4 px tall.
val height = Sizes.height(d.size())
val strokeWidth = 2f
DrawScope.drawRect(
d,
lineColor,
Units.offset(0.0f, height - d.toPx(strokeWidth)),
Common.size(Sizes.width(d.size()), d.toPx(strokeWidth)),
120
)
return kotlin.Unit
}
return kotlin.Unit
}
else -> {
val j = k as SemanticsPropertyReceiver
SemanticsProperties.setSelected(j, this.expanded)
return kotlin.Unit
}
}
}
}
