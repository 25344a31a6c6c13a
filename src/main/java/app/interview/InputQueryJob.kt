package app.interview

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Runs [query] on the current input, stores the outcome and clears the loading flag. */
class InputQueryJob(
    val query: suspend (String) -> Pair<*, *>,
    val q: MutableState<String>,
    val status: MutableState<Pair<*, *>?>,
    val loading: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // q is read when the job runs, not when it is created. If query throws, status keeps
            // its old value and loading is still cleared.
            status.value = query(q.value)
        } finally {
            loading.value = false
        }
    }
}
