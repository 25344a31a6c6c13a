/*
 * Only the viewer overlay keys are touched; the main overlay placement keys stay unchanged.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.MutablePreferences
import cn.quavira.xm.data.SettingsStore.Keys

/** 保存查看器浮层的停靠边和高度比例（yRatio 限制在 0..1）。 */
suspend fun SettingsStore.saveViewerOverlayPlacement(prefs: MutablePreferences, edge: String, yRatio: Float) {
    prefs[Keys.viewerOverlayEdge] = edge
    // For example, -0.3 is stored as 0.
    prefs[Keys.viewerOverlayYRatio] = yRatio.coerceIn(0f, 1f)
}
