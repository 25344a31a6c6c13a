/*
 * Writes the reading-page keep-screen-on switch into mutable preferences.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.MutablePreferences

/** 阅读页"保持亮屏"开关落库 */
suspend fun MutablePreferences.applyViewerKeepAlive(enabled: Boolean) {
    // Stores the flag as given, overwriting any earlier value.
    this[SettingsStore.Keys.viewerKeepAlive] = enabled
}
