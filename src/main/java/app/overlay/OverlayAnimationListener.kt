/*
 * Copies each animated value into owner.expandedHeight before calling owner.updateLayout. A value
 * that is not a Float makes the cast throw.
 */
package app.overlay

import android.animation.ValueAnimator

class OverlayAnimationListener(val owner: OverlayController) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        owner.expandedHeight = animator.animatedValue as Float
        owner.updateLayout()
    }
}
