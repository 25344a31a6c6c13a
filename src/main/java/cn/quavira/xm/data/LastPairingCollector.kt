/*
 * Maps each Preferences snapshot to its stored last-pairing string and forwards it downstream,
 * emitting null whenever the key is unset.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class LastPairingCollector(
    private val unsafeFlow: FlowCollector<String?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        unsafeFlow.emit(value[SettingsStore.Keys.lastPairing])
    }
}
