/*
 * Composable lambda that renders one question-and-answer entry through either the card or the
 * entry composable, chosen by variant, with the same captured arguments.
 */
package app.interview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.interview.ui2.AnswerCard
import app.session.ui.QaEntry
import cn.quavira.xm.core.QaItem
import pairing.AnswerTranslation

class `QaItemContent`(
    private val item: QaItem,
    private val highlighted: Boolean,
    private val textScale: Float,
    private val translation: AnswerTranslation,
    private val changed: Int,
    private val variant: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        when (variant) {
            // p2 is ignored; the captured changed flags go out with bit 0 set.
            0 -> AnswerCard(item, highlighted, textScale, translation, p1, updateChangedFlags(changed or 1))
            else -> QaEntry(item, highlighted, textScale, translation, p1, updateChangedFlags(changed or 1))
        }
    }
}
