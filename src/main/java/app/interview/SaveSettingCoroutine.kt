/*
 * Passes the three string states to save, stores the returned value in result, and calls
 * onMissingResult when it is null.
 */
package app.interview

import androidx.compose.runtime.MutableState

class SaveSettingCoroutine(
    private val save: suspend (String, String, String) -> String?,
    private val onMissingResult: () -> Unit,
    private val first: MutableState<String>,
    private val second: MutableState<String>,
    private val third: MutableState<String>,
    private val result: MutableState<String?>,
    private val loading: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        try {
            result.value = save(first.value, second.value, third.value)
            if (result.value == null) {
                onMissingResult()
            }
        } finally {
            // Placed in finally so loading resets even when save throws or is cancelled.
            loading.value = false
        }
    }
}
