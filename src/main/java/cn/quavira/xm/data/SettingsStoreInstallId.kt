/*
 * Stores the given install id, overwriting any earlier value without checking it.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.MutablePreferences
import cn.quavira.xm.data.SettingsStore.Keys

fun SettingsStore.installId(prefs: MutablePreferences, created: String) {
    prefs[Keys.installId] = created
}
