/*
 * Measures the box this is composed in to choose the layout of a session screen. It sets a narrow
 * flag from the height plus the keyboard inset, and a window size class from the width, which
 * everything below reads through localWindowSize. All callbacks and content slots pass unchanged
 * to responsiveContent, along with the flag and the width.
 */
package app.interview

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import cn.quavira.xm.core.SessionSnapshot
import cn.quavira.xm.ui.localWindowSize
import cn.quavira.xm.ui.sizeClassForWidth

@Composable
fun BoxWithConstraintsScope.ResponsiveSessionContent(
    snapshot: SessionSnapshot,
    onBack: () -> Unit,
    wideContent: @Composable (Any?) -> Unit,
    narrowContent: @Composable () -> Unit,
    onEvent: (Any?) -> Unit,
    onAction: (Any?, Any?) -> Unit,
    breakpoint: Float,
    onSelect: (Any?) -> Unit,
) {
    val density = LocalDensity.current
    // Keyboard height in dp, added back so an open keyboard does not switch the layout.
    val paddingPx = with(density) { WindowInsets.ime.getBottom(density).toDp() }
    val availableLeft = maxHeight
    // With maxHeight 400dp and a 300dp keyboard, the sum is 700dp, which is not below 480dp, so
    // isNarrow is false. The same box with no keyboard gives 400dp, so isNarrow is true.
    val isNarrow = (availableLeft + paddingPx) < 480.dp
    val availableRight = maxWidth
    val windowSize = sizeClassForWidth(availableRight)
    // Content under this provider gets the size class from localWindowSize, while the raw width
    // goes to responsiveContent as availableRight.
    CompositionLocalProvider(
        localWindowSize provides windowSize
    ) {
        responsiveContent(
            snapshot = snapshot,
            isNarrow = isNarrow,
            availableRight = availableRight,
            onBack = onBack,
            wideContent = wideContent,
            narrowContent = narrowContent,
            onEvent = onEvent,
            onAction = onAction,
            breakpoint = breakpoint,
            onSelect = onSelect
        )
    }
}
