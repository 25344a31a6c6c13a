/*
 * Marks in preferences that the battery-saving guide was skipped.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.MutablePreferences

/** 标记"已跳过省电引导"落库 */
suspend fun MutablePreferences.applyBatteryGuideSkipped() {
    // Always writes true; this function never clears the flag.
    this[SettingsStore.Keys.batteryGuideSkipped] = true
}
