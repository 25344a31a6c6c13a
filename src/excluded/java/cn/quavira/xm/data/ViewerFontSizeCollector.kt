package cn.quavira.xm.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class ViewerFontSizeCollector(
    private val unsafeFlow: FlowCollector<Float>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val v = value[SettingsStore.Keys.viewerFontSize] ?: DEFAULT_VIEWER_FONT_SIZE
        // Clamping on read keeps stored values within 13 to 28, e.g. 40 becomes 28.
        unsafeFlow.emit(v.coerceIn(MIN_VIEWER_FONT_SIZE, MAX_VIEWER_FONT_SIZE))
    }
}
