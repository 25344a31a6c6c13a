/*
 * Shows the overlay at once and, only when auto-hide is enabled and it was not dismissed, hides it
 * again after 5 seconds.
 */
package app.overlay

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * 语义：
 * 显示悬浮窗；启用自动隐藏且未被关闭时，5秒后再隐藏。
 * @param[enabled] 是否启用自动隐藏。
 */
private suspend fun autoHideOverlay(
    enabled: Boolean,
    visibleState: MutableState<Boolean>,
    dismissedState: MutableState<Boolean>,
) {
    visibleState.value = true
    if (!enabled || dismissedState.value) return
    delay(5000L)
    visibleState.value = false
}
