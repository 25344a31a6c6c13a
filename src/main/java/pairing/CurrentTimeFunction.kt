/*
 * Supplies the current wall-clock time in milliseconds as a function value.
 */
package pairing

internal object CurrentTimeFunction : () -> Long {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
