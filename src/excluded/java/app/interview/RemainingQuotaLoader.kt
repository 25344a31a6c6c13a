/*
 * Fetches the remaining quota for one connection's token and passes it to the view model only if
 * that connection is still the active one; any exception from the client call is caught and
 * dropped.
 */
package app.interview

class RemainingQuotaLoader(
    private val viewModel: InterviewViewModel,
    private val state: ConnectionState,
) {
    suspend fun load() {
        val token = state.token
        val result = try {
            Result.success(viewModel.apiProvider.client().remaining(token))
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
        result.onSuccess { remaining ->
            // Ignore answers for a connection that is no longer the active one.
            if (viewModel.activeConnection === state) {
                viewModel.applyRemaining(remaining)
            }
        }
        // This runs after every attempt, whether it succeeded, failed or was ignored, so the view
        // model is told each load has ended.
        viewModel.endRemainingLoad()
    }
}
