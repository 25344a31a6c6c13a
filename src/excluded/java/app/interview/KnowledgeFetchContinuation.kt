/*
 * Loads the knowledge base for an account and publishes it into the view model's usageState. It
 * first marks the state as loading and clears the old error, then calls the API client with the
 * account token. A successful response is parsed into KbEntry items and wrapped in a
 * KnowledgeState, while a failure stores a readable error message. Both outcomes are dropped
 * unless viewModel.session is still the same object as scope.
 */
package app.interview

import cn.quavira.xm.ui.KbEntry
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/** Loads the knowledge base for [scope] and publishes it, unless the session changed meanwhile. */
private class KnowledgeFetchContinuation(private val viewModel: InterviewViewModel, private val scope: Account) {
    suspend fun run() {
        val token = scope.token
        viewModel.usageState.value = viewModel.usageState.value.copy(loading = true, error = null)
        val result = runCatching { viewModel.app.apiClient().knowledge(token) }
        result.onSuccess { response ->
            if (viewModel.session === scope) {
                val entryArray = response["entries"]?.jsonArray
                val entries = entryArray?.mapNotNull { element ->
                    val entryObject = element.jsonObject
                    // Entries without a numeric id are skipped, and a missing kind counts as "qa".
                    val id = entryObject["id"]?.jsonPrimitive?.longOrNull ?: return@mapNotNull null
                    val kind = entryObject["kind"]?.jsonPrimitive?.contentOrNull ?: "qa"
                    // "material" entries carry title/content instead of question/answer
                    KbEntry(id = id, kind = kind, question = entryObject[if (kind == "material") "title" else "question"]?.jsonPrimitive?.contentOrNull ?: "", answer = entryObject[if (kind == "material") "content" else "answer"]?.jsonPrimitive?.contentOrNull ?: "")
                } ?: emptyList()
                viewModel.usageState.value = KnowledgeState(
                    entries = entries,
                    count = response["count"]?.jsonPrimitive?.longOrNull?.toInt() ?: entries.size,
                    maxEntries = response["maxEntries"]?.jsonPrimitive?.longOrNull?.toInt() ?: 400,
                    totalChars = response["totalChars"]?.jsonPrimitive?.longOrNull?.toInt() ?: 0,
                    maxTotalChars = response["maxTotalChars"]?.jsonPrimitive?.longOrNull?.toInt() ?: 120_000,
                )
            }
        }
        result.exceptionOrNull()?.let { e -> if (viewModel.session === scope) viewModel.usageState.value = viewModel.usageState.value.copy(loading = false, error = ErrorMessages.messageFor(e)) }
    }
}
