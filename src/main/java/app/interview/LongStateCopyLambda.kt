/*
 * Copies the current points value from the quota object into a nullable Long state each time it is
 * invoked.
 */
package app.interview

import androidx.compose.runtime.MutableState

private class LongStateCopyLambda(
    private val branch: Int,
    private val source: QuotaInfo,
    private val target: MutableState<Long?>
) : () -> Unit {
    override fun invoke() {
        target.value = source.points
    }
}
