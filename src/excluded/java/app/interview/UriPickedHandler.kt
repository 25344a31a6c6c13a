/*
 * Serves as the callback for a picked document Uri. It launches a DocumentLoadCoroutine in the
 * given scope and hands it the path, name and loading states and the context, so that coroutine
 * fills them in.
 */
package app.interview

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UriPickedHandler(
    private val scope: CoroutineScope,
    private val path: MutableState<String>,
    private val name: MutableState<String>,
    private val context: Context,
    private val loading: MutableState<Boolean>,
    private val variant: Int,
) : (Uri?) -> Unit {

    // Both variants load the picked document the same way
    override fun invoke(originalUri: Uri?) {
        when (variant) {
            // A null Uri is ignored: no coroutine starts and the shared states keep their values.
            0 -> if (originalUri != null) {
                scope.launch { DocumentLoadCoroutine(path, name, loading, context, originalUri)() }
            }
            else -> if (originalUri != null) {
                scope.launch { DocumentLoadCoroutine(path, name, loading, context, originalUri)() }
            }
        }
    }
}
