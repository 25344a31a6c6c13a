package cn.quavira.xm.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** 当前激活项目 id */
fun Flow<Preferences>.activeProjectIdOf(): Flow<Long?> = map { it[SettingsStore.Keys.activeProjectId] }
