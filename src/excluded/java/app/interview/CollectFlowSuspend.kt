/*
 * Suspending block that collects a flow into a StateCollector built from the captured list state,
 * action and two states.
 */
package app.interview

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CollectFlowSuspend(
    private val flow: Flow<*>,
    private val listState: LazyListState,
    private val action: Function2<*, *, *>,
    private val state: MutableState<*>,
    private val observedState: State<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val collector = StateCollector(listState, action, state, observedState, 0)
        // collect suspends until the flow completes or the calling coroutine is cancelled, and
        // each emitted value goes to the collector.
        flow.collect(collector)
    }
}
