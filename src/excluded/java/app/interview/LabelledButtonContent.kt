/*
 * Lets the runtime re-run CodeBlockView.labeledIcon with the icon, label, colour, enabled flag and
 * click handler captured here.
 */
package app.interview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.views.CodeBlockView

/** Recomposes [CodeBlockView.labeledIcon] with the captured arguments. */
class LabelledButtonContent(
    val icon: ImageVector,
    val label: String,
    val color: Color,
    val enabled: Boolean,
    val onClick: () -> Unit,
    val changedBits: Int,
    val defaultBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The caller's changed argument is unused; captured changedBits go through
        // updateChangedFlags and defaultBits are passed unchanged.
        CodeBlockView.labeledIcon(icon, label, color, enabled, onClick, composer, updateChangedFlags(changedBits or 0x1), defaultBits)
    }
}
