package cn.quavira.xm.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** 界面语言;未设时默认 zh */
fun Flow<Preferences>.uiLanguageOf(): Flow<String> = map { it[SettingsStore.Keys.uiLanguage] ?: "zh" }
