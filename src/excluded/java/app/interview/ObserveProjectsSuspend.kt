/*
 * Collects the DAO's project flow for projectId into a ProjectsCollector and suspends until
 * collection ends; scope is not used.
 */
package app.interview

internal class ObserveProjectsSuspend(val collector: Account, val viewModel: InterviewViewModel, val projectId: String) : suspend (H2.z_2) -> Unit {
    override suspend fun invoke(scope: H2.z_2)
    {
        viewModel.dao.observeProjects(projectId).collect(ProjectsCollector(viewModel, collector, 0))
    }
    
}
