/*
 * Captures the arguments of one OverlayPanel.AnswerBody call and repeats that call with each new
 * composer. Only changed is rewritten: its lowest bit is set before it passes through I.d_2.Z.
 */
package app.overlay

import cn.quavira.xm.core.SessionSnapshot
import kotlin.jvm.internal.Lambda

// Restart lambda that recomposes the answer body with the captured arguments.
class GlanceBodyContent(
    val snapshot: SessionSnapshot,
    val content: String,
    val fontSize: Float,
    val textStyle: C0.M_2,
    val showIndicator: Boolean,
    val onClick: () -> Unit,
    val modifier: U.q_2,
    val changed: Int,
) : Lambda<Unit>(2), Function2<I.r_2, Int, Unit> {
    override fun invoke(composer: I.r_2, force: Int) {
        // Setting bit 0 means changed = 4 is sent as 5; the force argument is not read.
        val updatedChanged = I.d_2.Z(changed or 1)
        OverlayPanel.AnswerBody(
            snapshot,
            content,
            fontSize,
            textStyle,
            showIndicator,
            onClick,
            modifier,
            composer,
            updatedChanged,
        )
    }
}
