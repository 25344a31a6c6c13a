package cn.quavira.xm.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** 会议模式开关;默认 false */
fun Flow<Preferences>.meetingModeOf(): Flow<Boolean> = map { it[SettingsStore.Keys.meetingMode] ?: false }
