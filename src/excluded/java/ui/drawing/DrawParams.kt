/*
 * Bundles the density, layout direction, canvas and size that CanvasDrawScope draws with, and
 * gives them value-style equality and hashing. The three lateinit fields must be assigned before
 * equals, hashCode, toString or any read, or Kotlin throws UninitializedPropertyAccessException.
 */
package ui.drawing

import geometry.Size
import graphics.Canvas
import unit.ActionContext
import unit.Density

class DrawParams {
    lateinit var density: Density
    lateinit var layoutDirection: ActionContext
    lateinit var canvas: Canvas
    var size: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawParams) return false
        if (density != other.density) return false
        // Layout direction is compared by identity and size through Size.areEqual, while density
        // and canvas use equals.
        if (layoutDirection !== other.layoutDirection) return false
        if (canvas != other.canvas) return false
        if (!Size.areEqual(size, other.size)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        result = 31 * result + layoutDirection.hashCode()
        result = 31 * result + canvas.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String =
        "DrawParams(density=$density, layoutDirection=$layoutDirection, canvas=$canvas, size=${Size.asString(size)})"
}
