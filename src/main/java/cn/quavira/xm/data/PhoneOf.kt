/*
 * Maps each preferences snapshot to the stored phone number.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Emits null whenever the phone key is absent, since no default applies.
 */
fun Flow<Preferences>.phoneOf(): Flow<String?> = map { it[SettingsStore.Keys.phone] }
