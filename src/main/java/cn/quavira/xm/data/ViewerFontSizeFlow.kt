/*
 * Font-size flow: each collect wraps the collector in ViewerFontSizeCollector, which turns a
 * missing value into 15 sp and clamps it, so a stored 40 emits 28.
 */
package cn.quavira.xm.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ViewerFontSizeFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Float> {
    override suspend fun collect(collector: FlowCollector<Float>) {
        upstream.collect(ViewerFontSizeCollector(collector))
    }
}
