/*
 * Runs onRun only when enabled is true and always returns Unit. Both kind branches behave
 * identically.
 */
package app.overlay

class ConditionalInvoker(
    private val enabled: Boolean,
    private val onRun: () -> Unit,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                if (enabled) onRun.invoke()
                return kotlin.Unit
            }
            else -> {
                if (enabled) onRun.invoke()
                return kotlin.Unit
            }
        }
    }
}
