/*
 * Renders the permission button's label in white 15sp text, choosing between a reauthorize prompt
 * and a system-settings prompt.
 */
package app.interview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/** 权限按钮文案：[reauthorize] 为 true 时显示「重新授权」，否则显示「去系统设置开启」。 */
@Composable
fun RowScope.PermissionButtonContent(reauthorize: Boolean) {
    val label = if (reauthorize) "重新授权" else "去系统设置开启"
    Text(label, color = Color.White, fontSize = 15.sp)
}
