package app.interview

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the current session's state flow into the view model; never returns.
 */
class OwnerStateCollector(
    val owner: InterviewViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val session = owner.sessionManager.currentSession()
        // Binds to the session current at start; cancel the enclosing scope to stop collecting.
        session.state.flow.collect(ViewModelFlowCollector(owner, 1))
    }
}
