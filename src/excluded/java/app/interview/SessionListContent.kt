/*
 * Supplies the session list's lazy content. Each SessionItem becomes one SessionListItem that
 * shares the same selection, answer, page, scroll and tip states, along with the view model and
 * context. A row writing to one of these states is therefore seen by every other row.
 */
package app.interview

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import java.text.SimpleDateFormat
import theme.ThemeColors

/** Content of the session list's LazyColumn: one row per session item. */
private class SessionListContent(
    private val items: List<SessionItem>,
    private val selectionState: MutableState<Selection?>,
    private val style: ThemeColors,
    private val timeFormat: SimpleDateFormat,
    private val answerState: MutableState<AnswerState?>,
    private val viewModel: InterviewViewModel,
    private val pageState: MutableState<PageRef?>,
    private val scrollState: MutableState<Offset?>,
    private val tipState: MutableState<String?>,
    private val context: Context,
) : (LazyListScope) -> Unit {

    /**
     * It is called by the lazy list each time the list content is rebuilt.
     */
    override fun invoke(scope: LazyListScope) {
        // Keying by id keeps each row's remembered state attached to its session when items move.
        // Lazy lists reject duplicate keys, so ids must be unique.
        scope.items(items, key = { it.id }) { item ->
            SessionListItem(
                item,
                selectionState,
                style,
                timeFormat,
                answerState,
                viewModel,
                pageState,
                scrollState,
                tipState,
                context,
            )
        }
    }
}
