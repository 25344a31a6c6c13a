package app.interview

import cn.quavira.xm.data.ProjectEntity

// Deletes a project. If it is the active one, capture is stopped and pending writes are flushed
// first; if it is still active afterwards, the latest remaining project becomes active. The
// active project is ensured at the end.
internal class DeleteProjectCoroutine(
    private val viewModel: InterviewViewModel,
    private val project: ProjectEntity
) : suspend (Account) -> Unit {
    override suspend fun invoke(scope: Account) {
        val active = (viewModel.activeProjectState.value as Long?)
        val app = viewModel.app
        // The coordinator is consulted only when the view model's state does not already name this
        // project.
        var wasActive = active != null && active == project.id
        if (!wasActive) {
            val activeFromCoord = app.getCoordinator().activeProjectId
            wasActive = activeFromCoord != null && activeFromCoord == project.id
        }
        if (wasActive) {
            viewModel.stopCapture()
            val coord = app.getCoordinator()
            coord.flushWrites()
        }
        val dao = viewModel.dao
        dao.deleteProject(project.id, scope.id)

        // Re-read after the suspending delete instead of reusing active, since the state may have
        // changed meanwhile.
        val cur = (viewModel.activeProjectState.value as Long?)
        if (cur != null && cur == project.id) {
            val activeProjectState = viewModel.activeProjectState
            // Null when no project remains, which clears the active project.
            val latest = viewModel.dao.latestProject(scope.id)
            activeProjectState.value = latest?.id
        }
        viewModel.ensureActiveProject(scope)
    }
}
