/*
 * Re-runs AppControls.iconButton with the icon, label, click handler, emphasis and tint captured
 * when it was built, as a function of composer and changed flags.
 */
package app.interview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.controls.AppControls

/** Recomposes [AppControls.iconButton] with the captured arguments. */
class ActionButtonContent3(
    val icon: ImageVector,
    val label: String,
    val onClick: () -> Unit,
    val emphasis: Int,
    val tint: Color?,
    val changedBits: Int,
    val defaultBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The caller's changed value is ignored; flags come from the captured changedBits through
        // updateChangedFlags, and defaultBits pass through as captured.
        AppControls.iconButton(icon, label, onClick, emphasis, tint, composer, updateChangedFlags(changedBits or 0x1), defaultBits)
    }
}
