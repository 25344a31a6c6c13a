/*
 * For each Preferences snapshot, forwards the stored viewer keep-alive flag, treating an absent
 * key as true so keep-alive is on by default.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class ViewerKeepAliveCollector(
    private val unsafeFlow: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        unsafeFlow.emit(value[SettingsStore.Keys.viewerKeepAlive] ?: true)
    }
}
