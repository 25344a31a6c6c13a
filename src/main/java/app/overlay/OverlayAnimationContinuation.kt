/*
 * Grows the expanded, visible overlay toward targetSize in animated steps while the scope is
 * active, then cancels and clears any running animator.
 */
package app.overlay

import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.animation.PathInterpolator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 语义：
 * 展开状态下把悬浮窗逐步放大到目标尺寸：两次放大至少间隔150毫秒，
 * 差值不小于8时才播放120毫秒的动画。结束时取消并清除动画。
 * @param[scope] 用于判断是否仍处于活动状态的协程作用域。
 */
internal suspend fun OverlayController.animateOverlay(scope: CoroutineScope) {
    try {
        while (scope.isActive && mode == OverlayLayoutMode.Expanded && isAttached) {
            // Waits out whatever remains of 150 ms since the last resize; for example, 40 ms after
            // one, the wait is 110, and it is never negative.
            val wait = (150L - (SystemClock.uptimeMillis() - lastResizeTime)).coerceAtLeast(0L)
            if (wait > 0L) delay(wait)
            val target = dragHeight
            val current = expandedHeight
            // Stops once the target is no larger or the gap is under 8, for example with current 100
            // and target 105.
            if (target <= current || !(target - current >= 8f)) break
            snapAnimator?.cancel()
            val progress = ValueAnimator.ofFloat(current, target).apply {
                duration = 120L
                interpolator = PathInterpolator(0.2f, 0f, 0f, 1f)
                addUpdateListener(OverlayAnimationListener(this@animateOverlay))
            }
            snapAnimator = progress
            progress.start()
            delay(120L)
            lastResizeTime = SystemClock.uptimeMillis()
        }
    } finally {
        snapAnimator?.cancel()
        snapAnimator = null
    }
}
