/*
 * Awaits a suspending login action, then clears both the loading and the submitting flags before
 * reacting to the result, so the busy state ends either way. A true first value shows the message
 * through toastText as a long toast. A false one stores the message in errorMessage.
 */
package app.interview

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class LoginResultCoroutine(
    private val action: suspend () -> Pair<Boolean, String>,
    private val context: Context,
    private val loading: MutableState<Boolean>,
    private val submitting: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = action()
        loading.value = false
        submitting.value = false
        if (result.first) {
            Toast.makeText(context, toastText(result.second), 1).show()
        } else {
            errorMessage.value = result.second
        }
    }
}
