/*
 * Stores the last pairing value, or removes the key entirely when given null.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.MutablePreferences
import cn.quavira.xm.data.SettingsStore.Keys

suspend fun SettingsStore.setLastPairing(prefs: MutablePreferences, value: String?) {
    if (value == null) prefs.remove(Keys.lastPairing) else prefs[Keys.lastPairing] = value
}
