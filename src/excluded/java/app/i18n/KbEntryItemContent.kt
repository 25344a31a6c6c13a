/*
 * Draws one knowledge-base entry as a full-width surface holding an EntryRow. The selection,
 * pending, text and opened states are passed through unchanged, so rows built from the same states
 * share them.
 */
package app.i18n

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.components.Surface
import theme.ThemeColors as EnrollStrings
import cn.quavira.xm.ui.KbEntry

@Composable
fun KbEntryItemContent(entries: List<KbEntry>, selectedIndex: MutableState<Int?>, pendingState: MutableState<Boolean>, textState: MutableState<String>, settings: EnrollStrings, openedEntry: MutableState<KbEntry?>, index: Int) {
            // Throws IndexOutOfBoundsException when index is outside entries.
            val entry = entries[index]
            Surface(
                modifier = Modifier.fillMaxWidth()
            ) {
                EntryRow(
                    entry = entry,
                    selected = selectedIndex,
                    pending = pendingState,
                    text = textState,
                    settings = settings,
                    opened = openedEntry
                )
            }
        }
