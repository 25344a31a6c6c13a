/*
 * Copies the answer text of the given entity to the clipboard through KbEditorActions when invoked
 * as a no-argument callback.
 */
package app.interview

import android.content.Context
import cn.quavira.xm.data.QaEntity

/**
 * Copies the answer of [entity] to the clipboard.
 */
class CopyAnswerAction2(
    private val context: Context,
    private val entity: QaEntity,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        // Every variant value copies the same answer text.
        when (variant) {
            0 -> KbEditorActions.copyToClipboard(context, entity.answer)
            else -> KbEditorActions.copyToClipboard(context, entity.answer)
        }
    }
}
