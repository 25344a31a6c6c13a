/*
 * Draws the expand icon when collapsed is true and the collapse icon otherwise, in the given tint.
 * When the composer reports it may skip, it calls skipToGroupEnd instead.
 */
package app.overlay

import app.answer.Composer
import app.base.SharedIcons
import app.install.IconImage
import app.model.TabIcons

class FloatingWindowToggleIconContent(
    private val tint: Long,
    private val collapsed: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        val c = composer
        if ((flags and 11) != 2 || !c.isSkipping()) {
            IconImage(
                if (collapsed) SharedIcons.expandIcon() else TabIcons.collapseIcon(),
                null,
                null,
                tint,
                c,
                48,
                4
            )
        } else {
            c.skipToGroupEnd()
        }
    }
}
