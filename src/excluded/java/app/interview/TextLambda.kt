package app.interview

import androidx.compose.runtime.Composable

// Text content shared by several call sites; kind picks the text composable and its font size.
internal class TextLambda(private val kind: Int, private val text: String) {
    @Composable
    operator fun invoke() {
        // Kinds 0 and 2 render the same way; every other kind except 1 gets the small font.
        when (kind) {
            0, 2 -> LocalizedText(text)
            1 -> G.u2.b(text)
            // Uses the theme's small font size.
            else -> {
                val b = ThemeDefaults.localDimensions.current.small
                LocalizedText(text, fontSize = b)
            }
        }
    }
}
