/*
 * Maps each preferences snapshot to the stored token.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Emits null whenever the token key is unset, since no default applies.
 */
fun Flow<Preferences>.tokenOf(): Flow<String?> = map { it[SettingsStore.Keys.token] }
