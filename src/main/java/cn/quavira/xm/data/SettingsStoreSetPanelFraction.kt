/*
 * Stores the panel fraction clamped to 0.2..0.8, so 0.9 is saved as 0.8.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.MutablePreferences
import cn.quavira.xm.data.SettingsStore.Keys

suspend fun SettingsStore.setPanelFraction(prefs: MutablePreferences, value: Float) {
    prefs[Keys.panelFraction] = value.coerceIn(0.2f, 0.8f)
}
