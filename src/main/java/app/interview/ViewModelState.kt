package app.interview

import kotlinx.coroutines.flow.StateFlow
import cn.quavira.xm.ui.KbEntry
import cn.quavira.xm.ui.SupportMessageDto
import interview.ui.parseAmountCents
import interview.ui.parseCentsFromNumber
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/** The main screen's tabs (the view model's viewMode). */
enum class ViewerMode { Viewer, Interview, Materials, History, Favorites, Settings }

val availableTabs: List<ViewerMode> = ViewerMode.entries

/** Remaining points of the signed-in account, in hundredths (MoneyAmount.formatAmount shows them). */
data class PointBalance(val value: Long)

/** Strict bounds in InterviewViewModel.applyPointsBody. */
enum class PointsLevel { Sufficient, Low, Urgent, Expired }

typealias PointsRequestState = QuotaInfo

/** A whole-number points field, in hundredths (parseCentsFromNumber); null when absent or not whole. */
fun parsePoints(element: JsonElement?): PointBalance? =
    element?.let(::parseCentsFromNumber)?.let { PointBalance(it.cents) }

/** The exact (fractional) points field, in hundredths (parseAmountCents); null when not a number. */
fun parseExactPoints(element: JsonElement?): PointBalance? =
    element?.let(::parseAmountCents)?.let { PointBalance(it.cents) }

/** Billing of the current phone session, as the coordinator reports it. */
data class UsageUiState(val loading: Boolean = false, val error: String? = null)

data class SupportChatUiState(
    val loading: Boolean,
    val status: String,
    val messages: List<SupportMessageDto>,
    val sending: Boolean,
    val error: String?,
    val lastSeenReplyId: Long,
)

/** Whether capture may start (MainActivity.startCapture): only with a signed-in session. */
data class CaptureUiState(val enabled: Boolean = false)

class CaptureControl(val state: StateFlow<CaptureUiState>)

typealias PracticeQuestion = PredictedQuestion

/** Card codes are sent upper-case without spaces or dashes. */
fun normalizeCardCode(code: String): String = code.filter { it.isLetterOrDigit() }.uppercase()

/** The questions of a /api/kb/predict reply: plain strings or objects with question/category. */
fun parseGeneratedQuestions(body: JsonObject): List<PracticeQuestion> =
    (body["questions"] as? JsonArray).orEmpty().mapNotNull { item ->
        if (item is JsonObject) {
            val question = item["question"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
            PredictedQuestion(
                item["category"]?.jsonPrimitive?.contentOrNull ?: "",
                question,
                item["deeper"]?.jsonPrimitive?.booleanOrNull == true,
                item["basedOn"]?.jsonPrimitive?.contentOrNull,
            )
        } else {
            (item as? JsonPrimitive)?.contentOrNull?.let { PredictedQuestion("", it, false, null) }
        }
    }

/** The knowledge base (/api/kb) as the Materials section shows it, with the server's totals. */
data class KnowledgeState(
    val items: List<KbEntry> = emptyList(),
    val entryCount: Int = 0,
    val entryLimit: Int = 400,
    val charCount: Int = 0,
    val charLimit: Int = 120_000,
    val loading: Boolean = false,
    val error: String? = null,
)

/**
 * The entries of a /api/kb reply. Entries without a numeric id are skipped; "material" entries
 * carry title/content, the others question/answer. Missing totals fall back to the parsed entry
 * count and to limits of 400 entries and 120,000 characters.
 */
fun parseKnowledge(body: JsonObject): KnowledgeState {
    val entries = (body["entries"] as? JsonArray).orEmpty().mapNotNull { element ->
        val entry = element as? JsonObject ?: return@mapNotNull null
        val id = entry["id"]?.jsonPrimitive?.longOrNull ?: return@mapNotNull null
        val kind = entry["kind"]?.jsonPrimitive?.contentOrNull ?: "qa"
        KbEntry(
            id,
            kind,
            entry[if (kind == "material") "title" else "question"]?.jsonPrimitive?.contentOrNull ?: "",
            entry[if (kind == "material") "content" else "answer"]?.jsonPrimitive?.contentOrNull ?: "",
        )
    }
    return KnowledgeState(
        items = entries,
        entryCount = body["count"]?.jsonPrimitive?.longOrNull?.toInt() ?: entries.size,
        entryLimit = body["maxEntries"]?.jsonPrimitive?.longOrNull?.toInt() ?: 400,
        charCount = body["totalChars"]?.jsonPrimitive?.longOrNull?.toInt() ?: 0,
        charLimit = body["maxTotalChars"]?.jsonPrimitive?.longOrNull?.toInt() ?: 120_000,
    )
}
