/*
 * Writes every overlay setting, clamping the numbers into fixed ranges and marking the opacity
 * default as migrated.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.MutablePreferences
import cn.quavira.xm.data.SettingsStore.Keys

suspend fun SettingsStore.saveOverlayPreferences(prefs: MutablePreferences, value: OverlayPreferences) {
    // For example, 30f is stored as 22f and 8f as 12f.
    prefs[Keys.overlayFontSize] = value.fontSize.coerceIn(12f, 22f)
    prefs[Keys.overlayOpacity] = value.opacity.coerceIn(0.2f, 1f)
    prefs[Keys.overlayOpacityDefaultMigrated] = true
    prefs[Keys.overlayEdge] = value.edge
    prefs[Keys.overlayYRatio] = value.yRatio.coerceIn(0f, 1f)
    prefs[Keys.overlayFusion] = value.fusion
}
