/*
 * Mirrors whether scrolling has reached the bottom into atLatest.
 */
package app.overlay

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

/** 最新位置まで表示しているかを状態へ反映する。 */
internal class StateSyncer(
    private val scrollState: ScrollState,
    private val atLatest: MutableState<Boolean>,
) {
    suspend fun run() {
        // Re-evaluated whenever the scroll value or maxValue changes; value 300 with maxValue 300
        // gives true.
        snapshotFlow { scrollState.value >= scrollState.maxValue }
            .collect { atLatest.value = it }
    }
}
