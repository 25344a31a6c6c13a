/*
 * Composable body that, unless recomposition is skipped, calls contentSlot with headerSlot and
 * then bodySlot, in that order.
 */
package app.interview

import androidx.compose.runtime.Composer

private class QaComposableSlot(
    private val contentSlot: (() -> Unit, Composer, Int) -> Unit,
    private val headerSlot: () -> Unit,
    private val bodySlot: (Composer, Int) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Skip only when no input changed and the composer allows skipping.
        if (flags and 0x0000000b != 0x00000002 || !composer.skipping) {
            // Both slots receive 0 as their changed flags, not the incoming value.
            contentSlot(headerSlot, composer, 0x00000000)
            bodySlot(composer, 0x00000000)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
