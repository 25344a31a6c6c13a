/*
 * Keeps a transcript list scrolled to its newest entry. It acts only when the flag state is on,
 * the transcript has entries and no scroll is in progress; the last check keeps it from pulling
 * the list away while it is moving.
 */
package app.interview

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import cn.quavira.xm.core.SessionSnapshot
import kotlinx.coroutines.CoroutineScope

private class TranscriptCoroutine(
    private val snapshot: SessionSnapshot,
    private val loader: LazyListState,
    private val flag: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(require: CoroutineScope) =
        if (flag.value) {
            if (snapshot.transcript.isNotEmpty()) {
                if (!loader.isScrollInProgress) {
                    // The target is the last index, which is size minus one, so 5 entries scroll
                    // to index 4. The empty check above keeps this index from becoming -1.
                    loader.animateScrollToItem(snapshot.transcript.size - 1)
                } else {
                    Unit
                }
            } else {
                Unit
            }
        } else {
            Unit
        }
}
