/*
 * Saves the login token, phone and account id, and clears the active project when the account id
 * changes.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.MutablePreferences
import cn.quavira.xm.data.SettingsStore.Keys

fun SettingsStore.saveAuth(prefs: MutablePreferences, accountId: String, token: String, phone: String) {
    // A blank account id throws IllegalArgumentException before anything is written.
    require(accountId.isNotBlank())
    val previousAccountId = prefs[Keys.accountId]
    if (previousAccountId != accountId) {
        // 切账号时清掉 activeProjectId
        prefs.remove(Keys.activeProjectId)
    }
    prefs[Keys.token] = token
    prefs[Keys.phone] = phone
    prefs[Keys.accountId] = accountId
}
