/*
 * Scrolls a lazy list back to its first item with an animation, but only when the given items list
 * has entries. An empty list leaves the scroll position as it is.
 */
package app.interview

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

private class ListNotEmptyCoroutine(
    private val items: List<Any?>,
    private val loader: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(require: CoroutineScope) =
        if (items.isNotEmpty()) {
            loader.animateScrollToItem(0)
        } else {
            Unit
        }
}
