package app.projects

import cn.quavira.xm.data.ProjectEntity

/** Where the project dialog (InterviewScreens.drawProjectPanel) adds and deletes projects: the view model. */
interface ProjectRepository {
    suspend fun addProject(name: String)

    fun deleteProject(project: ProjectEntity)
}
