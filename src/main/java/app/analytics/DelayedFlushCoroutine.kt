/*
 * Waits two seconds, then flushes the queue once, with no enabled check or retry.
 */
package app.analytics

import cn.quavira.xm.analytics.EventQueue
import kotlinx.coroutines.CoroutineScope

class DelayedFlushCoroutine(private val analytics: EventQueue) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        kotlinx.coroutines.delay(2000L)
        analytics.flush()
    }
}
