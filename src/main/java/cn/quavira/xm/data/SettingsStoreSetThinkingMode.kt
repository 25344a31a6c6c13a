/*
 * Stores the thinking mode string as given, with no check against known modes.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.MutablePreferences
import cn.quavira.xm.data.SettingsStore.Keys

suspend fun SettingsStore.setThinkingMode(prefs: MutablePreferences, mode: String) {
    prefs[Keys.thinkingMode] = mode
}
