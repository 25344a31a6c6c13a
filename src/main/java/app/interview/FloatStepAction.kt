/*
 * Applies offset to target when invoked, with the kind of change chosen by switchIndex. Cases 0–4
 * cast target to a float setter and pass it offset, offset−2 or offset+2. Any other index casts
 * target to an Animatable and moves its lower bound to offset. A target of the wrong kind fails
 * the cast at invoke time.
 */
package app.interview

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

class FloatStepAction(
    val offset: Float,
    val switchIndex: Int,
    val target: Any?,
) : () -> Unit {
    override fun invoke() {
        when (switchIndex) {
            0 -> {
                val setFloat: (Float) -> Unit = target as (Float) -> Unit
                setFloat(offset)
            }
            1 -> {
                val setFloat: (Float) -> Unit = target as (Float) -> Unit
                // With offset 10f, cases 1 and 3 set 8f, while cases 2 and 4 set 12f.
                setFloat(offset - 2f)
            }
            2 -> {
                val setFloat: (Float) -> Unit = target as (Float) -> Unit
                setFloat(offset + 2f)
            }
            3 -> {
                val setFloat: (Float) -> Unit = target as (Float) -> Unit
                setFloat(offset - 2f)
            }
            4 -> {
                val setFloat: (Float) -> Unit = target as (Float) -> Unit
                setFloat(offset + 2f)
            }
            else -> {
                // Moves the animation's lower bound to the offset, keeping the upper bound.
                val animatable = target as Animatable<Float, AnimationVector1D>
                animatable.updateBounds(lowerBound = offset)
            }
        }
    }
}
