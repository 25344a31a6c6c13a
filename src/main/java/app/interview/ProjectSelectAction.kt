/*
 * A click handler that hides the dialog first and then reports the chosen project's id to
 * onSelected.
 */
package app.interview

import cn.quavira.xm.data.ProjectEntity
import androidx.compose.runtime.MutableState

class ProjectSelectAction(private val onSelected: (Long?) -> Unit, private val project: ProjectEntity, private val dialogVisible: MutableState<Boolean>) : () -> Unit { override fun invoke() { dialogVisible.value = false; onSelected(project.id) } }
