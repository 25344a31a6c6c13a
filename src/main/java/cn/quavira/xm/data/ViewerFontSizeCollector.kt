package cn.quavira.xm.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** The viewer's font size in sp when none is stored, and the range it is read back in. */
internal const val DEFAULT_VIEWER_FONT_SIZE = 15f
internal const val MIN_VIEWER_FONT_SIZE = 13f
internal const val MAX_VIEWER_FONT_SIZE = 28f

internal class ViewerFontSizeCollector(
    private val unsafeFlow: FlowCollector<Float>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val v = value[SettingsStore.Keys.viewerFontSize] ?: DEFAULT_VIEWER_FONT_SIZE
        // Clamping on read keeps stored values within 13 to 28, e.g. 40 becomes 28.
        unsafeFlow.emit(v.coerceIn(MIN_VIEWER_FONT_SIZE, MAX_VIEWER_FONT_SIZE))
    }
}
