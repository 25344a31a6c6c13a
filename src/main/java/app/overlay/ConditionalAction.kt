/*
 * Runs the wrapped action only when enabled is true; kind does not change this.
 */
package app.overlay

class ConditionalAction(
    val enabled: Boolean,
    val action:  () -> Unit,
    val kind:    Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> { if (enabled) action() }
            else -> { if (enabled) action() }
        }
    }
}
