/*
 * Stores the id as the active project without checking that it exists.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.MutablePreferences
import cn.quavira.xm.data.SettingsStore.Keys

fun SettingsStore.setActiveProject(prefs: MutablePreferences, id: Long) {
    prefs[Keys.activeProjectId] = id
}
