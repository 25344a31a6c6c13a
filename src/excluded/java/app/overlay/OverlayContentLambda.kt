/*
 * Chooses a composable by p; for codes 0 and 1, content must be an OverlayAction or the cast
 * throws.
 */
package app.overlay

import androidx.compose.runtime.Composable

@Composable
private fun OverlayOptionList(p: Int, content: () -> Unit) {
    when (p) {
        0 -> CloseButton(content as OverlayAction)
        1 -> SendButton(content as OverlayAction)
        2 -> B2.a_2.e(content)
        3 -> B2.a_2.f(content)
        else -> B2.a_2.h(content)
    }
}
