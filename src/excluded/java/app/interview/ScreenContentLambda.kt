/*
 * Builds the transcript list. When there are no items it shows a loading row or an empty row,
 * otherwise one keyed card per item, and it adds a closing row when the status is "closed".
 */
package app.interview

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.AppStrings
import theme.ThemeColors

fun LazyListScope.ScreenContentLambda(ui: State<InterviewUiState>, colors: ThemeColors, selectableStrings: AppStrings, vm: InterviewViewModel, expanded: MutableState<Long?>) {
    if (ui.value.isLoading && ui.value.transcript.isEmpty()) {
        item { TranscriptLoadingItem(colors) }
    }
    if (!ui.value.isLoading && ui.value.transcript.isEmpty()) {
        item { TranscriptEmptyItem(colors, selectableStrings) }
    }
    // Keying by id keeps each card's state tied to its item when items are inserted or reordered.
    items(ui.value.transcript, key = { it.id }) { qaItem -> TranscriptCard(qaItem, vm, expanded) }
    if (ui.value.status == "closed") {
        item { TranscriptClosedItem(colors, selectableStrings) }
    }
}
