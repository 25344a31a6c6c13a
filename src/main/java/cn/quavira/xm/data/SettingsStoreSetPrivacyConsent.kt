/*
 * Consent stores a fixed version string; withdrawing consent removes the key, so no version stays
 * stored.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.MutablePreferences
import cn.quavira.xm.data.SettingsStore.Keys

suspend fun SettingsStore.setPrivacyConsent(prefs: MutablePreferences, accepted: Boolean) {
    if (accepted) prefs[Keys.privacyVersion] = "2026-10-10"
    else prefs.remove(Keys.privacyVersion)
}
