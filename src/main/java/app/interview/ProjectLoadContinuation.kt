package app.interview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import cn.quavira.xm.data.ProjectEntity

/** Resumes the project-load coroutine: run the loader and post the result or the empty state. */
private class ProjectLoadContinuation(
    private val loader: suspend (ProjectEntity?) -> String?,
    private val onEmpty: () -> Unit,
    private val projectState: State<ProjectEntity?>,
    private val responseState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
) {
    /**
     * The finally clears the loading flag even when the loader throws or the coroutine is
     * cancelled, so loading never stays on.
     */
    suspend fun run() {
        try {
            val p = projectState.value
            responseState.value = loader(p)
            // A null result from the loader counts as empty and triggers the callback.
            if (responseState.value == null) onEmpty()
        } finally { loadingState.value = false }
    }
}
