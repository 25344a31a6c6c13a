/*
 * Runs a suspending action on the current text input, stores its Result, and always clears the
 * loading flag afterwards.
 */
package app.i18n

import androidx.compose.runtime.MutableState

suspend fun <T> RunWithLoadingFlag(
    action: suspend (String) -> Result<T>,
    inputState: MutableState<String>,
    resultState: MutableState<Result<T>?>,
    loadingState: MutableState<Boolean>,
) {
    try {
        val result: Result<T> = action(inputState.value)
        resultState.value = result
    } finally {
        // Runs in finally, so the flag resets even when the action throws.
        loadingState.value = false
    }
}
