package app.interview

import androidx.compose.runtime.MutableState
import cn.quavira.xm.ui.KbEntry

/**
 * Saves the three draft fields for the selected entry, or with no id when nothing is selected.
 */
fun LoadKbEntryCall(
    viewModel: InterviewViewModel,
    selectedEntry: MutableState<KbEntry?>,
): suspend (String, String, String) -> Any? = { titleArg, bodyArg, sourceArg ->
    val currentEntry = selectedEntry.value
    val entryId = if (currentEntry != null) currentEntry.id else null
    viewModel.saveAnswerDraft(entryId, titleArg, bodyArg, sourceArg)
}
