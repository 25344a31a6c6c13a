package app.interview

import androidx.compose.foundation.lazy.LazyListState

// Jumps back to the first entry whenever the list has content.
suspend fun ListDrainCoroutine(items: List<*>, listState: LazyListState) {
    // Skips scrolling for an empty list, which has no item 0.
    if (items.isNotEmpty()) {
        listState.animateScrollToItem(0)
    }
}
