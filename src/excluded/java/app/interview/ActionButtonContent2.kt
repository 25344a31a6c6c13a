/*
 * Restarts a chip or row option composable when its recompose scope is invalidated. It captures
 * the original call's arguments and change masks, and replays them into the composable that [kind]
 * selects.
 */
package app.interview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import components.OptionChip
import components.OptionRow

/** Re-invokes [OptionChip] or [OptionRow] with the same arguments when its scope recomposes. */
private class ActionButtonContent2(
    private val label: String,
    private val modifier: Modifier,
    private val selected: Boolean,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val default: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming int is ignored. Only the captured masks are forwarded.
     */
    override operator fun invoke(composer: Composer, value: Int) {
        // Only 0 means chip. Every other kind value falls through to the row.
        when (kind) {
            // Setting bit 0 of the changed mask forces the callee to run its body instead of
            // skipping. The default mask is passed through unchanged.
            0 -> OptionChip(label, modifier, selected, enabled, onClick, composer,
                    updateChangedFlags(changed or 1), default)
            else -> OptionRow(label, modifier, selected, enabled, onClick, composer,
                    updateChangedFlags(changed or 1), default)
        }
    }
}
