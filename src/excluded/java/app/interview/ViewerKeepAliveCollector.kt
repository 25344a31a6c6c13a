package app.interview

import app.common.SessionStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Combines the current session's state with the viewer keep-alive flow and
 * hands the result to the view model.
 */
class ViewerKeepAliveCollector(
    val viewModel: InterviewViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The session is read once at start, so a later session switch is not followed by this
        // collector.
        val session = viewModel.sessionManager.currentSession()
        // distinctUntilChanged drops repeated combined values, so the view model never gets the
        // same value twice in a row.
        combine(
            SessionStateFlow(session.state, 1),
            viewModel.keepAliveService.viewerKeepAliveFlow,
            KeepAliveCombine(3, null),
        )
            .distinctUntilChanged()
            .collect(ViewModelFlowCollector(viewModel, 0))
    }
}
