/*
 * Draws the list item at the given index in one of two layouts chosen by mode, passing along the
 * offset and the translation found for its responseId.
 */
package app.interview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import answers.AnswerCard
import cn.quavira.xm.core.QaItem
import cn.quavira.xm.core.SessionSnapshot
import pairing.AnswerTranslation
import session.QaEntry

/** Renders one answer card or QA row of a lazy list. */
private class QaItemRenderer(
    val mode: Int, val items: List<QaItem>, val snapshot: SessionSnapshot,
    val offset: Float, val responses: Map<String, AnswerTranslation?>,
) {
    @Suppress("LongParameterList")
    @Composable operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        when (mode) {
            // Mode 0 marks a card as streaming when its responseId matches the active one; other
            // modes mark only index 0.
            0 -> AnswerCard(item, item.responseId == snapshot.activeResponseId && snapshot.streaming, offset, responses[item.responseId])
            else -> QaEntry(item, index == 0 && snapshot.streaming, offset, responses[item.responseId])
        }
    }
}
