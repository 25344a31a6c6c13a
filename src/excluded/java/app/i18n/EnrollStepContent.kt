/*
 * Draws one step of the voice enrollment screen from the VoiceEnrollment state. Step 0 shows the
 * segment counter, the prompt sentence for the current segment and language, a progress bar, the
 * recorded seconds and a button that ends the segment. Any other step shows either the error with
 * a retry button or a success line with a button for the next segment.
 */
package app.i18n

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.ui.Modifier
import interview.ui.ActionChip
import app.speaker.VoiceEnrollment
import theme.ThemeColors as EnrollStrings
import theme.XmFontSizes as EnrollTheme
import theme.WeightPresets.mediumWeight as PromptFontWeight
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Composable
fun EnrollStepContent(stepIndex: Int, repository: EnrollStrings, viewState: VoiceEnrollment, theme: EnrollTheme) {
    Column(
        modifier = Modifier.padding(repository.ContentPadding),
        verticalArrangement = Arrangement.spacedBy(if (stepIndex == 0) repository.SectionSpacing else repository.RowSpacing),
    ) {
        when (stepIndex) {
            0 -> {
                // The translated template's {{n}} becomes segmentCount plus one, so count 0 shows
                // 1.
                val _s = translate("\u7b2c {{n}} / 3 \u6bb5", currentLanguageCode())
                    .replace("{{n}}", (viewState.segmentCount.value + 1).toString())
                Text(text = _s, color = repository.Muted, fontSize = theme.body)

                // Prompts are keyed by language code, falling back to "zh"
                val code = currentLanguageCode()
                val context = viewState.context
                // The asset is read and parsed on every recomposition of this branch. A missing
                // file, bad JSON, or neither the language key nor "zh" present (the !! throws) all
                // end in an empty list.
                val prompts: List<String> = try {
                    val json = context.assets.open("enrollment-prompts.json").bufferedReader().use { it.readText() }
                    val root = Json.parseToJsonElement(json).jsonObject
                    val entries = root[code] ?: root["zh"]
                    entries!!.jsonArray.map { it.jsonPrimitive.content }
                } catch (e: Exception) {
                    emptyList()
                }
                val segment = viewState.segmentCount.value
                // Out-of-range segments show an empty prompt: with three prompts, segment 3 shows
                // "".
                val prompt = if (segment >= 0 && segment <= prompts.lastIndex) prompts[segment] else ""
                Text(text = prompt, color = repository.Success, fontSize = theme.prompt, fontWeight = PromptFontWeight)

                Text(
                    text = "\u8bf7\u7528\u6b63\u5e38\u97f3\u91cf\u6301\u7eed\u6717\u8bfb\u4e0a\u9762\u8fd9\u53e5\u8bdd\u3002",
                    color = repository.Muted,
                    fontSize = theme.body
                )
                // Progress is passed as a lambda, so segmentProgress is read when the bar draws.
                LinearProgressIndicator(
                    progress = { viewState.segmentProgress() },
                    modifier = Modifier.fillMaxWidth()
                )
                // Integer division truncates: 2500 ms shows 2.
                Text(
                    text = translate("\u5df2\u5f55 {{n}} \u79d2", currentLanguageCode())
                        .replace("{{n}}", (viewState.recordedMs.value / 1000).toString()),
                    color = repository.Hint,
                    fontSize = theme.caption
                )
                // Ending the segment is left to the state object; this composable only reacts to
                // its fields.
                ActionChip(
                    label = "\u5b8c\u6210\u672c\u6bb5",
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { viewState.finishSegment() }
                )
            }

            else -> {
                val err: String? = viewState.errorMessage.value
                // A non-null error message selects the retry layout.
                if (err != null) {
                    Text(err, color = repository.Error, fontSize = theme.body)
                    // Retry and next both call startRecording; only the label and text around them
                    // differ.
                    ActionChip(
                        label = "\u91cd\u5f55\u8fd9\u4e00\u6bb5",
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { viewState.startRecording() }
                    )
                } else {
                    Text("\u8fd9\u6bb5\u5f55\u597d\u4e86\u3002", color = repository.Success, fontSize = theme.status)
                    ActionChip(
                        label = "\u5f55\u4e0b\u4e00\u6bb5",
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { viewState.startRecording() }
                    )
                }
            }
        }
    }
}
