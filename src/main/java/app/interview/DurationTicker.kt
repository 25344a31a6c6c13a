package app.interview

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// While tracking, refreshes the minute and second counters once a second from the stored total
// plus the time elapsed since start; on cancellation the elapsed seconds are added to the total.
internal class DurationTicker(
    private val tracking: Boolean,
    private val secondsTotal: MutableLongState,
    private val minutesState: MutableIntState,
    private val secondsState: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!tracking) return

        val start = System.currentTimeMillis()
        try {
            while (true) {
                delay(1000)
                // Elapsed time is measured from start rather than by counting ticks. For example,
                // a stored 125 s plus 10 s elapsed shows 2 min 15 s.
                val total = secondsTotal.value + (System.currentTimeMillis() - start) / 1000
                minutesState.value = (total / 60).toInt()
                secondsState.value = (total % 60).toInt()
            }
        } finally {
            // Runs on cancellation too, so the next run resumes from the new total; sub-second
            // remainders are dropped.
            secondsTotal.value = secondsTotal.value + (System.currentTimeMillis() - start) / 1000
        }
    }
}
