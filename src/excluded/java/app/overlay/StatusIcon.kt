/*
 * Draws an icon with no description in the given tint, using expandMoreIcon() while expanded and a
 * different vector otherwise.
 */
package app.overlay

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.interview.ui.expandMoreIcon

class StatusIcon(
    val tint:     Color,
    val expanded: Boolean,
) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = if (expanded) expandMoreIcon() else E1.A_2.B(),
            contentDescription = null,
            tint = tint,
        )
    }
}
