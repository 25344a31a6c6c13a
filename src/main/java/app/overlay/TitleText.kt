/*
 * Shows a label above a slider whose value the caller owns.
 */
package app.overlay

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** ラベル付きの値調整スライダー。 */
@Composable
internal fun TitleText(
    text: String,
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    trackColor: Color,
    textStyle: TextStyle,
    onChange: (Float) -> Unit,
) {
    Column {
        Text(text, color = trackColor, style = textStyle)
        // The slider keeps no position itself: onChange must update the state behind value, or the
        // thumb stays put.
        Slider(value = value, onValueChange = onChange, valueRange = range)
    }
}
