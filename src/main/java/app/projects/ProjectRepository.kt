package app.projects

import cn.quavira.xm.data.ProjectEntity

/** Where the project dialog (InterviewScreens.drawProjectPanel) adds, saves and deletes projects: the view model. */
interface ProjectRepository {
    suspend fun addProject(name: String)

    /** Saves the project form's draft; the refusal's text, or null once saved. */
    suspend fun saveProject(project: ProjectEntity): String?

    fun deleteProject(project: ProjectEntity)
}
