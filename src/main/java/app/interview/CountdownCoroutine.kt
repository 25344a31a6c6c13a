/*
 * Coroutine body that counts elapsed time upward into two int states, or zeroes them when
 * inactive; it runs until its scope is cancelled.
 */
package app.interview

import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope

/** Updates elapsed minutes and seconds every second while active; resets both otherwise. */
class CountdownCoroutine(
    private val active: Boolean,
    private val mins: MutableIntState,
    private val secs: MutableIntState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        if (!this.active) {
            this.mins.intValue = 0
            this.secs.intValue = 0
            return
        }
        val base = System.currentTimeMillis()
        kotlinx.coroutines.delay(1000L)
        while (true) {
            val elapsed = System.currentTimeMillis() - base
            mins.intValue = (elapsed / 60000).toInt()
            // Both derive from the same start time, so late delays do not accumulate error; 125400
            // ms elapsed gives 2 minutes and 5 seconds.
            secs.intValue = ((elapsed / 1000) % 60).toInt()
            kotlinx.coroutines.delay(1000L)
        }
    }
}
