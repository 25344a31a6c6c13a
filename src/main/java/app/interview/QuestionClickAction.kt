/*
 * A zero-argument function object that passes item.question to onSelect when invoked. Both
 * branches of the variant check make the same call, so every variant value selects the question.
 */
package app.interview

import cn.quavira.xm.core.QaItem

class QuestionClickAction(
    private val onSelect: (String) -> Unit,
    private val item: QaItem,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                val question = item.question
                onSelect(question)
            }
            else -> {
                val question = item.question
                onSelect(question)
            }
        }
    }
}
