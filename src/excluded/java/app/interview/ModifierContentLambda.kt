/*
 * Keeps the modifier, enabled flag, content lambda and flag values of one Panel call, so the same
 * call can be replayed later from only a composer.
 */
package app.interview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.session.ui.Panel

private class ModifierContentLambda(
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val dot: (Composer, Int) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The stored changedFlags are passed with bit 0 forced on, so 4 becomes 5, while defaultFlags
     * pass through unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) =
        Panel(
            modifier,
            enabled,
            dot,
            composer,
            updateChangedFlags(changedFlags or 0b1),
            defaultFlags
        )
}
