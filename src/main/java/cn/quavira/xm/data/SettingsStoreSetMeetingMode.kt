/*
 * Writes the flag as given; false is stored rather than removing the key.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.MutablePreferences
import cn.quavira.xm.data.SettingsStore.Keys

/** 会议模式开关。 */
suspend fun SettingsStore.setMeetingMode(prefs: MutablePreferences, enabled: Boolean) {
    prefs[Keys.meetingMode] = enabled
}
