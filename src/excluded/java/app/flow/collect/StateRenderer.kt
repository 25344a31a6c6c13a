/*
 * Recomposes one of three content functions with the captured modifier and block, chosen by kind:
 * OutlinedIcons.Content, BilingualEntryFactory.Content, or W_2.b for any other kind. The changed
 * argument passed in is ignored, and each branch instead forwards the stored changedFlags with the
 * lowest bit set, through updateChangedFlags.
 */
package app.flow.collect

import Q.a_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import entries.BilingualEntryFactory
import pairing.OutlinedIcons
import kotlin.jvm.internal.Lambda
import r0.W_2

class StateRenderer(
    val owner: Modifier,
    val block: (Composer, Int) -> Unit,
    val changedFlags: Int,
    val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int): Unit {
        when (kind) {
            0 -> {
                val nextChanged = updateChangedFlags(changedFlags or 1)
                OutlinedIcons.Content(owner, block as a_2, composer, nextChanged)
            }
            1 -> {
                val nextChanged = updateChangedFlags(changedFlags or 1)
                BilingualEntryFactory.Content(owner, block as a_2, composer, nextChanged)
            }
            else -> {
                val nextChanged = updateChangedFlags(changedFlags or 1)
                W_2.b(owner, block, composer, nextChanged)
            }
        }
    }
}
