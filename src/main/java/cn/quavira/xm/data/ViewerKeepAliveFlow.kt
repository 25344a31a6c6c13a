/*
 * Boolean flow of the keep-alive setting, built by collecting the upstream Preferences flow
 * through a fresh ViewerKeepAliveCollector on every collect call.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ViewerKeepAliveFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ViewerKeepAliveCollector(collector))
    }
}
