/*
 * Holds two Compose lambda bodies selected by caseIndex. Case 0 attaches a remembered TintLambda
 * through a draw modifier. Any other index forwards the content scope and captured x1_2 to
 * C1_2.a.b, with skipping support. flagState is the tint's mirror flag in case 0 and an argument
 * to C1_2.a.b otherwise.
 */
package app.ui

import G.C1_2
import G.R1_2
import G.x1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ModifierLambda(
    private val caseIndex: Int,
    private val captured: Any?,
    private val flagState: Boolean
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                composer.startReplaceGroup(-196777734)
                val value = (composer.consume(B.k0_2.a) as B.j0_2).a
                val oldValueChanged = composer.changed(value)
                val state = captured as () -> Boolean
                val changedState = composer.changed(state)
                // This uses or rather than ||, so all three changed calls always run. Each call
                // takes a slot, and short-circuiting would skip slots and misalign later reads.
                val hasChanges = oldValueChanged or changedState or composer.changed(flagState)
                var result = composer.rememberedValue()
                if (hasChanges || result === Composer.Empty) {
                    result = TintLambda(value, state, flagState)
                    composer.updateRememberedValue(result)
                }
                val drawn = androidx.compose.ui.draw.a_2.b(modifier, result as Function1<*, *>)
                composer.endReplaceGroup()
                drawn
            }
            else -> {
                val contentScope = p1 as R1_2
                val composer = p2 as Composer
                var lambdaFlags = (p3 as Number).toInt()
                if ((lambdaFlags and 6) == 0) {
                    lambdaFlags = lambdaFlags or (if (composer.changed(contentScope)) 4 else 2)
                }
                // Example: p3 = 16 with an unchanged scope gives 18, and 18 and 19 is 18, so the
                // body is skipped when the composer allows it. A changed scope gives 20, which
                // fails the test, so the body runs.
                if ((lambdaFlags and 19) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the scope's bits (and 14) are forwarded, with 0x6000 added, so 20
                    // becomes 0x6004.
                    C1_2.a.b(
                        contentScope,
                        null,
                        captured as x1_2,
                        flagState,
                        composer,
                        (lambdaFlags and 14) or 0x6000
                    )
                }
                Unit
            }
        }
    }
}
