/*
 * Box that runs actions on click only while hint is true.
 */
package app.overlay

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** hint が有効なときだけ押せる領域。 */
@Composable
fun overlay_content(
    hint: Boolean,
    actions: () -> Unit,
) {
    // When hint is false, clicks are ignored rather than queued.
    Box(
        modifier = Modifier
            .clickable(enabled = hint) { actions() },
    )
}
