/*
 * Lays out an interview session: an optional error title on top, then the session content filling
 * the remaining height, arranged by width. Wide layouts with a maxWidth of 480 or more put the
 * list slot, body slot and session controls in a scrolling left column beside the answer screen.
 * Narrower wide layouts stack everything in one scrolling column. Otherwise the ambient window
 * size class picks one of three dedicated layouts, and the retry callback is handed on to the list
 * slot or to that layout.
 */
package app.interview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.session.ui.sectionTitle
import app.session.ui.showSessionControls
import app.session.ui.showAnswerScreen
import cn.quavira.xm.core.SessionSnapshot
import theme.ThemeDefaults.localWindowSize as LocalWindowSize
import theme.WindowWidthClass as WindowSizeClass

/**
 * Captured layout inputs. isWide and maxWidth together choose the arrangement, while cornerRadius
 * and errorSlot reach only the expanded-class layout.
 */
private class SessionLayout(
    private val snapshot: SessionSnapshot,
    private val isWide: Boolean,
    private val maxWidth: Float,
    private val onRetry: () -> Unit,
    private val listSlot: @Composable (() -> Unit) -> Unit,
    private val bodySlot: @Composable () -> Unit,
    private val footerSlot: (Any?) -> Unit,
    private val extraSlot: @Composable () -> Unit,
    private val cornerRadius: Float,
    private val errorSlot: (Any?) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            val error = snapshot.error
            // With no error, nothing is added and the box below gets the full height.
            if (error != null) {
                sectionTitle(error)
            }
            // weight(1f) fills whatever height the optional title leaves.
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // Example: isWide true with maxWidth 600 takes this row, and isWide true with
                // maxWidth 400 falls to the stacked column. isWide false ignores maxWidth and uses
                // the window size class.
                if (isWide && maxWidth >= 480f) {
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // The left column takes 0.42 of the row width after the 12dp gap and
                        // scrolls on its own, so long content there does not push the answer
                        // screen.
                        Column(
                            modifier = Modifier.weight(0.42f).fillMaxHeight().verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            // The side column always renders its slots in the compact size class.
                            CompositionLocalProvider(LocalWindowSize provides WindowSizeClass.Compact) {
                                listSlot(onRetry)
                                bodySlot()
                            }
                            // This is called outside the provider, so the controls read the
                            // surrounding window size class rather than Compact.
                            showSessionControls(snapshot)
                        }
                        // The answer screen takes the remaining 0.58 share and the full row
                        // height.
                        showAnswerScreen(snapshot, footerSlot, Modifier.weight(0.58f).fillMaxHeight(), extraSlot)
                    }
                } else if (isWide) {
                    Column(
                        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        listSlot(onRetry)
                        bodySlot()
                        showSessionControls(snapshot)
                        // Inside a vertical scroll the available height is unbounded, so the
                        // answer screen gets a fixed 300dp height instead of a weight.
                        showAnswerScreen(snapshot, footerSlot, Modifier.height(300.dp).fillMaxWidth(), extraSlot)
                    }
                } else {
                    // The size class is read here, so this branch follows whatever class the
                    // enclosing composition provides.
                    val windowSize = LocalWindowSize.current
                    when (windowSize) {
                        WindowSizeClass.Compact -> {
                            SessionBody(
                                snapshot = snapshot,
                                onRetry = onRetry,
                                listSlot = listSlot,
                                bodySlot = bodySlot,
                                footerSlot = footerSlot,
                                extraSlot = extraSlot,
                            )
                        }
                        WindowSizeClass.Medium -> {
                            TranscriptSection(
                                snapshot = snapshot,
                                onRetry = onRetry,
                                listSlot = listSlot,
                                bodySlot = bodySlot,
                                footerSlot = footerSlot,
                                extraSlot = extraSlot,
                            )
                        }
                        WindowSizeClass.Expanded -> {
                            SplitLayout(
                                snapshot = snapshot,
                                onRetry = onRetry,
                                listSlot = listSlot,
                                bodySlot = bodySlot,
                                footerSlot = footerSlot,
                                extraSlot = extraSlot,
                                cornerRadius = cornerRadius,
                                errorSlot = errorSlot,
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
