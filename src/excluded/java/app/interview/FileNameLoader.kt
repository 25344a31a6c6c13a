/*
 * Builds a short display name for an imported content URI: the provider's display name first, then
 * the URI's last path segment, then a localized default label.
 */
package app.interview

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import kotlin.text.substringAfterLast

class FileNameLoader(
    private val context: Context,
    private val uri: Uri,
) {
    suspend fun load(): String {
        // A failing query yields null instead of throwing, so the path segment is used next.
        val displayName = runCatching {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
        }.getOrNull()
        // The name is cut at the first dot, trimmed and capped at 60 characters, so "Notes.v2.pdf"
        // becomes "Notes".
        var name = (displayName ?: uri.lastPathSegment?.substringAfterLast('/') ?: "").substringBefore('.').trim().take(60)
        if (name.isBlank()) name = localize("导入的资料")
        return name
    }
}
