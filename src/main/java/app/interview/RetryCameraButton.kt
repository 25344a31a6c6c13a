/*
 * Provides row-scoped button content that shows the fixed localized retry-camera text in white at
 * 15sp.
 */
package app.interview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

object RetryCameraButton {
    val content: @Composable RowScope.() -> Unit = {
        LocalizedText(
            "重试打开摄像头",
            color = Color.White,
            fontSize = 15.sp,
        )
    }
}
