/*
 * Imports a picked file into the caller's state. The file name and text are read together off the
 * main thread, handed to the current import callback, and any failure becomes a user-facing error
 * message, while busy marks the whole run.
 */
package app.interview

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.i18n.ImportFileNameLoader
import app.util.readUtf8Text
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/** 导入外部文件，失败时提示原内容已保留。 */
suspend fun importFile(
    busy: MutableState<Boolean>,
    context: Context,
    uri: Uri,
    onImport: State<(ImportedText) -> Unit>,
    importError: MutableState<String?>,
) {
    // busy is set before any work and cleared in finally, so it resets on success, failure and
    // cancellation alike.
    busy.value = true
    try {
        // The name is loaded before the text. If either read throws, including readUriText when no
        // stream can be opened, nothing is imported.
        val (name, text) = withContext(Dispatchers.IO) {
            loadFileName(context, uri) to readUriText(context, uri)
        }
        // onImport.value is read at call time, so the latest callback receives the file.
        onImport.value(ImportedText(name, text))
        // The old error is cleared only after the callback returns without throwing.
        importError.value = null
    } catch (e: CancellationException) {
        throw e // 取消协程需继续传播，不能伪装成导入失败
    } catch (e: Exception) {
        // Only messages that mention the size limits are shown as they are; every other failure
        // gets the generic message.
        importError.value = e.message
            ?.takeIf { it.contains("文件过大") || it.contains("2 万字") }
            ?: "导入失败，请选择 UTF-8 编码的 TXT 或 Markdown 文件；原内容已保留"
    } finally {
        busy.value = false
    }
}

/** The picked file's display name, ended at its last dot. */
private suspend fun loadFileName(context: Context, uri: Uri): String =
    coroutineScope { ImportFileNameLoader(context, uri).load(this) }

/** The picked file's text, read as UTF-8 by readUtf8Text (UriTextReader's work). */
private fun readUriText(context: Context, uri: Uri): String =
    context.contentResolver.openInputStream(uri)?.use { readUtf8Text(it) } ?: throw IllegalStateException("无法读取文件")
