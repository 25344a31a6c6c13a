/*
 * No-argument action that copies the item's answer to the clipboard.
 */
package app.interview

import android.content.Context
import cn.quavira.xm.core.QaItem

private class CopyAnswerAction(
    private val context: Context,
    private val item: QaItem?,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            // Indices 0 and 1 assume an item and throw NullPointerException on null. Other indices
            // skip a null item.
            0, 1 -> KbEditorActions.copyToClipboard(context, item!!.answer)
            else -> item?.let { KbEditorActions.copyToClipboard(context, it.answer) }
        }
    }
}
