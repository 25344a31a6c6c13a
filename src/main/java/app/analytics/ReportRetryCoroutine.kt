/*
 * Each retry waits the current backoff, doubles it for next time, then starts a flush only if
 * reporting is on and no flush job is running.
 */
package app.analytics

import cn.quavira.xm.analytics.EventQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReportRetryCoroutine(private val analytics: EventQueue) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The wait uses the value before doubling, so 400000 waits 400000 and then stores 600000
        // (the cap).
        kotlinx.coroutines.delay(analytics.backoffMillis)
        // Exponential backoff, capped at ten minutes.
        analytics.backoffMillis = (analytics.backoffMillis * 2).coerceAtMost(600_000L)
        if (analytics.isEnabled()) {
            val job = analytics.flushJob
            if (job == null || !job.isActive) {
                analytics.flushJob = analytics.scope.launch { analytics.flush() }
            }
        }
    }
}
