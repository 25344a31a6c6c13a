/*
 * Calls one of two session composables again with a fixed snapshot and modifier when Compose
 * restarts it. Branch 0 picks the status panel and any other value picks the transcript content.
 */
package app.interview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.session.ui.TranscriptContent
import app.session.ui.sessionStatusPanel
import cn.quavira.xm.core.SessionSnapshot

/**
 * Recomposition callback for the session status panel and transcript content.
 */
class ScreenContentLambda2(private val snapshot: SessionSnapshot, private val modifier: Modifier, private val changedBits: Int, private val branch: Int) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        // The incoming changed argument is ignored; the stored bits, with the lowest bit set, go
        // through updateChangedFlags instead.
        val changed = updateChangedFlags(changedBits or 1)
        when (branch) {
            0 -> {
                sessionStatusPanel(snapshot, modifier, composer, changed)
            }
            else -> {
                TranscriptContent(snapshot, modifier, composer, changed)
            }
        }
    }
}
