/*
 * Writes the reading-page font size into mutable preferences.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.MutablePreferences

/** 阅读页字号落库,先裁到 [13,28] */
suspend fun MutablePreferences.applyViewerFontSize(value: Float) {
    // Out-of-range input is clamped: for example, 40f is stored as 28f and 10f as 13f.
    this[SettingsStore.Keys.viewerFontSize] = value.coerceIn(13f, 28f)
}
