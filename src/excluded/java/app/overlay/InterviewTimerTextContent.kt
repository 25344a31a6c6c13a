/*
 * Draws the toggle icon for a button. The tint is activeColor when OverlayPanelState.isOpen
 * reports true for the shared state and inactiveColor otherwise, and the state is checked on every
 * drawing pass. When the composer may skip, it calls skipToGroupEnd instead.
 */
package app.overlay

import app.answer.Composer
import app.answer.MutableState
import app.install.IconImage
import app.model.TabIcons

class InterviewTimerTextContent(
    private val activeColor: Long,
    private val inactiveColor: Long,
    private val stateHolder: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        val c = composer
        if ((flags and 11) != 2 || !c.isSkipping()) {
            IconImage(
                TabIcons.toggleIcon(),
                null,
                null,
                if (OverlayPanelState.isOpen(stateHolder)) activeColor else inactiveColor,
                c,
                48,
                4
            )
        } else {
            c.skipToGroupEnd()
        }
    }
}
