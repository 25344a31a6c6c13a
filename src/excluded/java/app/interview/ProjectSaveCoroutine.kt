package app.interview

import cn.quavira.xm.data.ProjectEntity

// Saves the project for the given owner and selects it if that owner is still the current one.
suspend fun projectSaveCoroutine(project: ProjectEntity, owner: ProjectOwner, vm: InterviewViewModel) {
    var id = 0L
    // Id 0 means not yet stored, so the row is inserted and the returned id is used.
    if (project.id != 0L) {
        vm.dao.updateProject(project, owner.name)
        id = project.id
    } else {
        id = vm.dao.insertProject(project.copy(name = owner.name))
    }
    // This is an identity check. Selection is skipped if the owner was replaced during the
    // suspending save.
    if (vm.owner === owner) {
        vm.selectProject(id)
    }
}
