/*
 * Restart callback that redraws one transcript item through a composable chosen by branch: 0 for
 * transcriptItemContent, 1 for TranscriptBubble, and any other value for TranscriptItemRow.
 */
package app.interview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.interview.ui2.TranscriptBubble
import app.session.ui.TranscriptItemRow
import app.session.ui.transcriptItemContent
import cn.quavira.xm.core.TranscriptItem

/**
 * Recomposition callback for transcript item composables.
 */
class TranscriptItemLambda(private val item: cn.quavira.xm.core.TranscriptItem, private val changedBits: Int, private val branch: Int) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        when (branch) {
            0 -> {
                // Each branch ignores the incoming changed value and rebuilds the flags from the
                // stored bits with the lowest bit set.
                val changed = updateChangedFlags(changedBits or 1)
                transcriptItemContent(item, composer, changed)
            }
            1 -> {
                val changed = updateChangedFlags(changedBits or 1)
                TranscriptBubble(item, composer, changed)
            }
            else -> {
                val changed = updateChangedFlags(changedBits or 1)
                TranscriptItemRow(item, composer, changed)
            }
        }
    }
}
