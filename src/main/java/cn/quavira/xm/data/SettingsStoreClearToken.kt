/*
 * Drops the stored token together with the account and active project ids; keys that are absent
 * are simply skipped.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.MutablePreferences
import cn.quavira.xm.data.SettingsStore.Keys

fun SettingsStore.clearToken(prefs: MutablePreferences) {
    prefs.remove(Keys.token)
    prefs.remove(Keys.accountId)
    prefs.remove(Keys.activeProjectId)
}
