package app.interview

// Deletes a knowledge entry; while the account is still the current session it relaunches the
// session work on success or shows the mapped error message on failure.
internal class DeleteKnowledgeJob(
    private val viewModel: InterviewViewModel,
    private val knowledgeId: Long
) : suspend (Account) -> Unit {
    override suspend fun invoke(entry: Account) {
        val token = entry.token
        val deleteResult = runCatching {
            val client = viewModel.app.getApiClient()
            client.deleteKnowledge(token, knowledgeId)
        }
        if (deleteResult.isSuccess) {
            // Identity check: if the session changed during the request, the result is ignored.
            if (viewModel.session === entry) {
                viewModel.launchInSession(SessionLaunchContinuation(viewModel, null))
            }
        }
        // Success and failure exclude each other, so only one of the two branches runs.
        deleteResult.exceptionOrNull()?.let {
            if (viewModel.session === entry) {
                val mapped = ErrorMapper.messageFor(it)
                val sf = viewModel.usageState
                // Only isLoading and error change; usageState must hold a ProjectUiState.
                sf.value = (sf.value as ProjectUiState).copy(isLoading = false, error = mapped)
            }
        }
    }
}
