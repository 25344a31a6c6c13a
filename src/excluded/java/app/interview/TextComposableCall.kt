/*
 * Renders a string with a modifier through one of two composables: variant 0 gives full-width
 * text, and any other value gives a section title.
 */
package app.interview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.session.ui.FullWidthText
import common.SectionTitle

class TextComposableCall(
    private val text: String,
    private val modifier: Modifier,
    private val variant: Int,
) {
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> FullWidthText(text, modifier)
            else -> SectionTitle(text, modifier)
        }
    }
}
