/*
 * Drawing lambda whose variant decides what p1 is cast to: a draw scope for a left-edge bar, a
 * cache draw scope for a tinted image over content, or a semantics receiver.
 */
package app.interview

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.dp
import app.session.ui.drawBlurredBitmap

/** The packed value is a color for variants 0 and 1 and a position for the others. */
class `DrawBackgroundLambda`(
    private val variant: Int,
    private val packedValue: Long,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = p1 as DrawScope
                // 3dp wide bar over the full height
                val pad = scope.run { 3.dp.toPx() }
                // packedValue's bits become the color; at density 2 the bar is 6 px wide.
                scope.drawRect(color = Color(packedValue.toULong()), topLeft = Offset.Zero, size = Size(pad, scope.size.height))
                return Unit
            }
            1 -> {
                val scope = p1 as CacheDrawScope
                // For a 200 by 100 px area the radius is 50, which is also how far right the image
                // is shifted.
                val baseRadius = scope.size.minDimension / 2.0f
                val image = drawBlurredBitmap(scope, baseRadius)
                // SrcIn fills the image's opaque shape with the one color; image and filter are
                // made once per cache build and reused on each draw.
                val filter = BlendModeColorFilter(Color(packedValue.toULong()), BlendMode.SrcIn)
                return scope.onDrawWithContent {
                    drawContent()
                    translate(left = baseRadius) {
                        drawImage(image, colorFilter = filter)
                    }
                }
            }
            else -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.set(B.F_2.c, B.E(x.F_2.Cursor, packedValue, 2, true))
                return Unit
            }
        }
    }
}
