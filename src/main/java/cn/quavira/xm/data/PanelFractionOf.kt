package cn.quavira.xm.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** 面板占比;默认 0.44,钳到 [0.2,0.8] */
fun Flow<Preferences>.panelFractionOf(): Flow<Float> = map { prefs ->
    (prefs[SettingsStore.Keys.panelFraction] ?: 0.44f).coerceIn(0.2f, 0.8f)
}
