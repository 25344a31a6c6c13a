/*
 * Writes only the UI language key, checking the value against LanguageManager's supported list
 * first.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.MutablePreferences
import cn.quavira.xm.data.SettingsStore.Keys
import app.interview.LanguageManager

/** 不支持的语言回退到 "zh"。 */
suspend fun SettingsStore.setUiLanguage(prefs: MutablePreferences, value: String) {
    prefs[Keys.uiLanguage] = if (value in LanguageManager.supportedLanguages) value else "zh"
}
