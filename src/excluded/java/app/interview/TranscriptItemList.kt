/*
 * Draws the entry at a given index, and mode decides how items, owner and colors are cast.
 */
package app.interview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.session.ui.SessionBody
import cn.quavira.xm.core.TranscriptItem
import cn.quavira.xm.ui.SupportMessageDto
import theme.ThemeColors
import theme.XmFontSizes

internal class TranscriptItemList(
    private val items: List<Any>,
    private val owner: Any,
    private val colors: Any,
    private val mode: Int,
) {
    @Composable
    operator fun invoke(index: Int) {
        // In mode 0, items are support messages, owner is the view model and colors is a mutable
        // state that takes whatever value is selected. In every other mode, items are transcript
        // items, owner is the theme colours and colors is the font sizes.
        if (mode == 0) {
            val message = items[index] as SupportMessageDto
            @Suppress("UNCHECKED_CAST")
            val state = colors as MutableState<Any?>
            // This is remembered so the same lambda is kept across recompositions.
            val onSelect = remember { { value: Any? -> state.value = value } }
            MessageItem(owner as InterviewViewModel, message, onSelect)
        } else {
            val item = items[index] as TranscriptItem
            // The bubble's flag is true for every speaker except the literal compared here.
            SessionBody(Modifier.fillMaxWidth()) { SessionBubble(owner as ThemeColors, item.speaker != "面试官", colors as XmFontSizes, item) }
        }
    }
}
