/*
 * Callable object invoked per list index; it looks up the entry and wraps it, with the shared
 * expand, select, press and hint states and the theme colors, in an InterviewContentLambda used as
 * StatusIcon content.
 */
package app.interview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.session.ui.StatusIcon
import cn.quavira.xm.ui.KbEntry

// Item content for the knowledge base list: renders the entry at the given index.
internal class KbEntryItemLambda(
    private val entries: List<KbEntry>,
    private val expandedState: MutableState<Boolean>,
    private val selectedState: MutableState<Boolean>,
    private val pressedState: MutableState<Boolean>,
    private val dataSource: ThemeColors,
    private val hintState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within entries' bounds, or the lookup throws
        // IndexOutOfBoundsException; the item scope is unused.
        val entry: KbEntry = entries[index]
        StatusIcon(
            androidx.compose.foundation.layout.c_2.a,
            content = InterviewContentLambda(expandedState, entry, selectedState, pressedState, dataSource, hintState)
        )
    }
}
