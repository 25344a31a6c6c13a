/*
 * A cold flow of the last-pairing value: each collect call runs upstream through a new
 * LastPairingCollector, giving one value per Preferences snapshot.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LastPairingFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(LastPairingCollector(collector))
    }
}
