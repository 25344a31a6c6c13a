/*
 * Composable body shared by two screens, with a variant fixed by the constructor: variant 0
 * renders the scrollable editor of a knowledge-base entry, and variant 1 renders the action button
 * of a redeem form. Both constructors fill the same eight fields, so each field holds a different
 * value depending on variant. invoke casts each field back to the type that its variant stored.
 * All input lives in caller-owned MutableState objects, and the click and change lambdas built
 * here receive those state objects.
 */
package app.interview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.common.ImportCallbackLambda
import app.common.StateActionLambda
import app.components.ActionButton
import app.components.AppTextField
import app.forms.TextChangeLambda
import app.importing.ImportFileButton
import theme.ThemeColors as AppTokens
import theme.ThemeDefaults.localFontSizes as LocalAppTextSizes
import kotlinx.coroutines.CoroutineScope

class QaEditorLambda {
    /**
     * 0 selects the editor branch in invoke and 1 the redeem button; only the constructors set it.
     */
    private val variant: Int
    /**
     * Theme tokens in the editor, the done callback in the redeem form.
     */
    private val target: Any
    /**
     * Entry content in the editor, the redeeming flag in the redeem form.
     */
    private val firstState: MutableState<*>
    /**
     * Entry title in the editor, the redeem code text in the redeem form.
     */
    private val secondState: MutableState<*>
    /**
     * Entry kind in the editor, which is compared with qa and material; the redeem result state in
     * the redeem form.
     */
    private val thirdState: MutableState<*>
    /**
     * Saving flag state in the editor, the CoroutineScope handed to RedeemClickLambda in the
     * redeem form.
     */
    private val extra: Any
    /**
     * tooLong in the editor, done in the redeem form; as a plain Boolean it is fixed for the life
     * of the instance rather than read from state.
     */
    private val flag: Boolean
    /**
     * Error message state in the editor, the redeem function in the redeem form.
     */
    private val extraValue: Any

    // Editor form of a knowledge-base entry
    constructor(
        tokens: AppTokens,
        content: MutableState<String>,
        title: MutableState<String>,
        kind: MutableState<String>,
        saving: MutableState<Boolean>,
        tooLong: Boolean,
        error: MutableState<String?>
    ) {
        // Every field is a val and must be assigned here; the variant 0 branch casts these exact
        // types back out.
        variant = 0
        target = tokens
        firstState = content
        secondState = title
        thirdState = kind
        extra = saving
        flag = tooLong
        extraValue = error
    }

    // Action button of the redeem form
    constructor(
        done: Boolean,
        onDone: () -> Unit,
        redeeming: MutableState<Boolean>,
        code: MutableState<String>,
        scope: CoroutineScope,
        onRedeem: Function2<*, *, *>,
        result: MutableState<*>
    ) {
        // Assigns the same fields in a different order. If this mapping and the variant 1 branch
        // disagree, a ClassCastException surfaces during composition.
        variant = 1
        flag = done
        target = onDone
        firstState = redeeming
        secondState = code
        extra = scope
        extraValue = onRedeem
        thirdState = result
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> {
                val tokens = target as AppTokens
                val content = firstState
                val title = secondState
                val kind = thirdState
                val saving = extra as MutableState<*>
                val tooLong = flag
                val error = extraValue as MutableState<*>
                // Column scrolled vertically and spaced by the large spacing token. It holds the
                // intro text, the kind chips, the import button, two text fields, a length row and
                // an optional error.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(tokens.spacingLarge)
                ) {
                    Text(
                        text = "\u5bfc\u5165\u4e00\u4efd\u7b80\u5386\u3001JD \u6216\u5e38\u89c1\u95ee\u7b54\uff0cAI \u56de\u7b54\u65f6\u4f1a\u4f18\u5148\u53c2\u8003\u3002",
                        color = tokens.textPrimary,
                        fontSize = LocalAppTextSizes.current.body
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(tokens.spacingMedium)) {
                        // Each chip is selected when kind equals its value and is disabled while
                        // saving is true; its click passes kind to StateActionLambda with a
                        // distinct number.
                        FilterChip(
                            selected = (kind.value as String) == "qa",
                            onClick = StateActionLambda(kind, 21),
                            label = QaEditorLabels.qa,
                            enabled = !(saving.value as Boolean)
                        )
                        FilterChip(
                            selected = (kind.value as String) == "material",
                            onClick = StateActionLambda(kind, 22),
                            label = QaEditorLabels.material,
                            enabled = !(saving.value as Boolean)
                        )
                    }
                    // Only kind exactly equal to qa picks the first text. Every other value,
                    // material included, picks the second.
                    Text(
                        text = if ((kind.value as String) == "qa")
                            "\u4e00\u95ee\u4e00\u7b54\uff1a\u9762\u8bd5\u65f6\u6309\u95ee\u9898\u5339\u914d\uff0c\u9002\u5408\u6574\u7406\u5e38\u89c1\u9898\u3002"
                        else
                            "\u7b80\u5386\u3001JD\u3001\u9879\u76ee\u8d44\u6599\uff1a\u56de\u7b54\u65f6\u4f5c\u4e3a\u80cc\u666f\u53c2\u8003\u3002",
                        color = tokens.textSecondary,
                        fontSize = LocalAppTextSizes.current.small
                    )
                    // Import is enabled only while not saving, and its callback receives the
                    // saving, content and title states.
                    ImportFileButton(!(saving.value as Boolean), ImportCallbackLambda(saving, content, title, 5))
                    // Title field whose label switches on kind the same way as the description
                    // above; edits go through TextChangeLambda bound to the title state.
                    AppTextField(
                        title.value as String,
                        TextChangeLambda(title, 6),
                        if ((kind.value as String) == "qa") "\u95ee\u9898 / \u6807\u9898" else "\u8d44\u6599\u540d\u79f0",
                        Modifier.fillMaxWidth(),
                        enabled = !(saving.value as Boolean)
                    )
                    // Content field showing at least six lines, wired to the content state in the
                    // same way.
                    AppTextField(
                        content.value as String,
                        TextChangeLambda(content, 7),
                        if ((kind.value as String) == "qa") "\u7b54\u6848" else "\u8d44\u6599\u5185\u5bb9",
                        Modifier.fillMaxWidth(),
                        minLines = 6,
                        enabled = !(saving.value as Boolean)
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // tooLong comes from the caller and is not recomputed from the content
                        // length here, so the warning text and red colour follow that flag alone.
                        Text(
                            text = if (tooLong)
                                "\u8d85\u51fa 2 \u4e07\u5b57\uff0c\u8bf7\u5220\u51cf\u540e\u518d\u4fdd\u5b58"
                            else
                                "\u652f\u6301\u76f4\u63a5\u7c98\u8d34\uff0c\u4e5f\u53ef\u4ee5\u4ece\u6587\u4ef6\u5bfc\u5165",
                            color = if (tooLong) tokens.error else tokens.textSecondary,
                            fontSize = LocalAppTextSizes.current.small
                        )
                        // Counter of content characters against 20000; for example, 150 characters
                        // shows 150 / 20000.
                        Text(
                            text = "${(content.value as String).length} / 20000",
                            color = if (tooLong) tokens.error else tokens.textSecondary,
                            fontSize = LocalAppTextSizes.current.small
                        )
                    }
                    // The error text appears only while the error state holds a non-null message.
                    val message = error.value as String?
                    if (message != null) {
                        Text(
                            text = message,
                            color = tokens.error,
                            fontSize = LocalAppTextSizes.current.body
                        )
                    }
                }
            }
            else -> {
                val done = flag
                if (done) {
                    // Once done is true, the form shows a single button wired straight to the done
                    // callback.
                    ActionButton("\u5b8c\u6210", onClick = target as () -> Unit)
                } else {
                    val redeeming = firstState
                    val code = secondState
                    // The label switches to the in-progress text while redeeming is true.
                    val label = if (redeeming.value as Boolean) "\u5151\u6362\u4e2d\u2026" else "\u5151\u6362"
                    // A code needs at least 6 characters
                    val canRedeem = !(redeeming.value as Boolean) && (code.value as String).length >= 6
                    // For example, code ABC123 with redeeming false enables the button, while
                    // ABC12, or any code during redeeming, disables it. The click handler gets the
                    // scope, the redeeming and code states, the redeem function and the result
                    // state.
                    ActionButton(
                        label,
                        enabled = canRedeem,
                        onClick = RedeemClickLambda(
                            extra as CoroutineScope,
                            redeeming,
                            extraValue as Function2<*, *, *>,
                            code,
                            thirdState
                        )
                    )
                }
            }
        }
    }
}
