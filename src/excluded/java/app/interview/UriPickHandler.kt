package app.interview

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * Handles a URI picked from the system file picker.
 *
 * Variant 0 exports: it writes the text supplied by [saveAction] to the picked URI and
 * reports the outcome in [messageState]. Any other variant hands the URI to [ImportFileJob].
 */
class UriPickHandler(
    /** Scope the work is launched in. */
    private val scope: CoroutineScope,
    /** Loading flag. */
    private val loadingState: MutableState<Boolean>,
    /** Export: supplies the text to write. Import: passed on to [ImportFileJob]. */
    private val saveAction: State<suspend () -> String>,
    private val context: Context,
    /** Status message. */
    private val messageState: MutableState<String>,
    /** 0 = export, anything else = import. */
    private val variant: Int,
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        if (variant == 0) {
            // Export
            if (uri != null) scope.launch {
                // The flag is set inside the coroutine, and the finally block clears it after
                // success, failure and cancellation alike.
                loadingState.value = true
                try {
                    // The action is read when the export runs, not when the handler is built, so
                    // the latest supplied lambda is used.
                    val getValue = saveAction.value
                    val currentJson = getValue()
                    // Only the write moves to IO. The text is produced on the scope's own
                    // dispatcher.
                    withContext(Dispatchers.IO) {
                        TextFileWriter(context, uri, currentJson)
                    }
                    messageState.value = "已导出"
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    messageState.value = "导出失败，请重新选择保存位置"
                } finally {
                    loadingState.value = false
                }
            }
        } else {
            // Import
            if (uri != null) scope.launch { ImportFileJob(loadingState, saveAction, messageState, context, uri) }
        }
    }
}
