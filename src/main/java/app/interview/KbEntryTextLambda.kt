/*
 * Builds a new MutableState on each call, seeded from a KbEntry that may be null.
 */
package app.interview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cn.quavira.xm.ui.KbEntry

class KbEntryTextLambda(
    private val entry: KbEntry?,
    private val variant: Int
) : () -> MutableState<String> {

    override operator fun invoke(): MutableState<String> {
        return when (variant) {
            // Variant 0 seeds the content, empty without an entry; other variants seed the kind,
            // defaulting to qa.
            0 -> mutableStateOf(entry?.content ?: "")
            else -> mutableStateOf(entry?.kind ?: "qa")
        }
    }
}
