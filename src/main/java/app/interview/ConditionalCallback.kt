/*
 * Calls the callback with the stored value only when enabled, and ignores the argument passed to
 * invoke.
 */
package app.interview

private class ConditionalCallback(
    private val enabled: Boolean,
    private val callback: (String) -> Unit,
    private val value: String,
) {
    operator fun invoke(receiver: Any?) { if (enabled) callback(value) }
}
