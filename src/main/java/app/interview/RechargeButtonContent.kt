/*
 * Renders the recharge button's bold 充值 label in the given content color, sized by the theme's
 * current small font size.
 */
package app.interview

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

class RechargeButtonContent(val contentColor: Color)

@Composable
operator fun RechargeButtonContent.invoke() {
    Text("充值", color = contentColor, fontWeight = FontWeight.Bold, fontSize = theme.ThemeDefaults.localFontSizes.current.small)
}
