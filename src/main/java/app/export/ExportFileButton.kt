/*
 * A button that saves text as a file the user places through the system's create-document picker
 * (UriPickHandler's export branch, with TextFileWriter's write).
 */
package app.export

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import app.interview.LocalizedText
import interview.ui.TextButton
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.ThemeDefaults.localColors as LocalThemeColors

/**
 * label names the button, fileName is the name the picker suggests and content supplies the text
 * when a place was chosen. The button is disabled while a file is written; the outcome shows below
 * it.
 */
@Composable
fun ExportFileButton(label: String, fileName: String, mimeType: String = "text/plain", content: suspend () -> String) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val loading = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf("") }
    // Read when the export runs, so the latest supplied lambda is used.
    val currentContent by rememberUpdatedState(content)
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument(mimeType)) { uri ->
        if (uri != null) scope.launch {
            loading.value = true
            try {
                val text = currentContent()
                withContext(Dispatchers.IO) {
                    // Mode "wt" truncates, so shorter text leaves no old bytes at the end of the file.
                    val stream = context.contentResolver.openOutputStream(uri, "wt")
                        ?: throw IllegalStateException("无法打开保存位置")
                    stream.bufferedWriter().use { it.write(text) }
                }
                message.value = "已导出"
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                message.value = "导出失败，请重新选择保存位置"
            } finally {
                loading.value = false
            }
        }
    }
    Column {
        TextButton(label, enabled = !loading.value) { launcher.launch(fileName) }
        if (message.value.isNotEmpty()) {
            LocalizedText(message.value, color = LocalThemeColors.current.textSecondary)
        }
    }
}
