package app.interview

import androidx.compose.foundation.lazy.LazyListState
import cn.quavira.xm.core.TranscriptItem
import kotlinx.coroutines.CoroutineScope

/** Scrolls the list back to the first item when an item is present and the list is not scrolling. */
private class TranscriptSyncer(
    private val item: TranscriptItem?,
    private val listState: LazyListState
) {
    suspend fun sync(scope: CoroutineScope) {
        item?.let {
            // A scroll already in progress, including a user drag, is not interrupted. The jump to
            // the top is skipped, not deferred.
            if (!listState.isScrollInProgress) {
                listState.animateScrollToItem(0)
            }
        }
    }
}
