/*
 * Turns one incoming value into an effect chosen by mode. Mode 0 reads the value as a Boolean and
 * runs the action only when it differs from enabled. The other modes pass the value a result built
 * from enabled and the action.
 */
package app.overlay

import A0.j_2
import A0.r_2
import A0.i_2
import A0.a_2
import G.G1_2
import G.M1_2

class ToggleActionHandler(
    private val mode: Int,
    private val action: Any,
    private val enabled: Boolean
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Only fire when the requested state differs from the current one
                if ((value as Boolean) != this.enabled) {
                    (this.action as () -> Unit).invoke()
                }
            }
            1 -> {
                value as b0.L_2
                // Because && short-circuits, the action is invoked only when enabled is false;
                // when enabled is true, false is passed without running it.
                value.e(!this.enabled && (this.action as () -> Boolean).invoke())
            }
            else -> {
                val context = value as j_2
                if (!this.enabled) {
                    context.d(r_2.i, Unit)
                }
                context.d(
                    i_2.g,
                    a_2(null, G1_2(this.action as M1_2, 0))
                )
            }
        }
    }
}
