/*
 * Hands the given overlay preferences to the controller's settings and suspends until that call
 * returns.
 */
package app.overlay

import cn.quavira.xm.data.OverlayPreferences

/**
 * 语义：
 * 保存悬浮窗偏好设置。
 * @param[preferences] 要保存的偏好设置。
 */
private suspend fun OverlayController.saveOverlayPreferences(preferences: OverlayPreferences) {
    settings.saveOverlayPreferences(preferences)
}
