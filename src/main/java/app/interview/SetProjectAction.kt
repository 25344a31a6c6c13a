package app.interview

import androidx.compose.runtime.MutableState
import cn.quavira.xm.data.ProjectEntity

/** Selects a project by storing it in [state]. */
private class SetProjectAction(
    private val entity: ProjectEntity, private val state: MutableState<ProjectEntity?>, private val kind: Int,
): () -> Unit {
    /**
     * Every kind stores the entity, replacing any previously selected project.
     */
    override fun invoke() { when (kind) { 0 -> { state.value = entity }; else -> { state.value = entity } } }
}
