/*
 * Records that the legacy opacity default has been handled, optionally resetting the opacity
 * first.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.MutablePreferences
import cn.quavira.xm.data.SettingsStore.Keys

/** 需要时把透明度设为 0.78，并记下已迁移过默认值。 */
suspend fun SettingsStore.overlayPreferences(prefs: MutablePreferences, migrateLegacyDefault: Boolean) {
    if (migrateLegacyDefault) {
        prefs[Keys.overlayOpacity] = 0.78f
    }
    // This flag is set whether or not the opacity changed.
    prefs[Keys.overlayOpacityDefaultMigrated] = true
}
