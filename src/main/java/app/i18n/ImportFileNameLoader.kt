/*
 * Resolves a short title for an imported content URI by asking the content resolver for the
 * display-name column, and uses the URI's last path segment when the query fails or returns no
 * row.
 */
package app.i18n

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.interview.localize
import kotlinx.coroutines.CoroutineScope

// 从 URI 取显示名（去掉扩展名，取前 60 字），结果为空时回退 "导入的资料"。
class ImportFileNameLoader(private val context: Context, private val uri: Uri) {
    suspend fun load(scope: CoroutineScope): String {
        val name = runCatching {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
        }.getOrNull() ?: uri.lastPathSegment?.substringAfterLast('/') ?: ""
        // Only the last dot splits the name, so "notes.v2.pdf" becomes "notes.v2", and a name with
        // no dot stays whole.
        return name.substringBeforeLast('.', name).trim().take(60).ifBlank { localize("导入的资料") }
    }
}
