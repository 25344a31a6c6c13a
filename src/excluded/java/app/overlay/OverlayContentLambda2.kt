/*
 * Composable content for the overlay window. Id 0 collects the phone snapshot and the viewer
 * snapshot, connection and alert as Compose state. It rebuilds the status feed on each
 * recomposition and hands the panel the controller's callbacks. Any other id wraps id 0 in
 * OverlayTheme, scaled to the window width in dp.
 */
package app.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.theme.OverlayTheme
import app.theme.overlayScale
import app.util.ViewHandler

class OverlayContentLambda2(private val id: Int, private val controller: OverlayController, private val view: u0.i0_2) {
    @Composable
    operator fun invoke() {
        when (id) {
            0 -> {
                val phone = controller.coordinator.snapshot.collectAsState()
                val computer = controller.viewerSnapshot.collectAsState()
                val connection = controller.viewerConnection.collectAsState()
                val alert = controller.viewerAlert.collectAsState()
                val feed = OverlayText.buildStatus(phone.value, computer.value, connection.value, alert.value)
                // One handler instance serves both the copy callback and expandWindow.
                val viewHandler = ViewHandler(5, view)
                // onSave saves against the snapshot of the feed built in this composition, not a
                // later one.
                val snapshot = feed.snapshot
                OverlayPanel.OverlayContent(
                    source = controller.mode, feed = feed, preferences = controller.preferences, onExpand = controller::expand, onCollapse = controller::compact,
                    onCopy = { controller.copyAnswer(it, viewHandler) }, onSave = { controller.saveAnswer(snapshot, it) }, onRegenerate = { controller.regenerate(it) },
                    onSetOverlayMaxMessageChars = { controller.setOverlayMaxMessageChars(view, it) }, onSavePreferences = controller::savePreferences, moveBy = controller::moveBy, finishDrag = controller::finishDrag,
                    onClose = { controller.close(view) }, expandWindow = viewHandler, maxOpacity = controller.getMaxOpacity(feed.source), isFusionActive = controller.isFusionActive(), onViewerCancel = { controller.dismissSession() },
                    settings = controller.appState, hideToDot = controller::hideToDot, computeWindowSize = controller.computeWindowSize().width, onExpandedContentMeasured = controller::onExpandedContentMeasured
                )
            }
            else -> {
                val width = controller.computeWindowSize().width
                // A 720 px window at density 2 passes 360 to overlayScale.
                OverlayTheme(overlayScale(width / view.resources.displayMetrics.density)) {
                    OverlayContentLambda2(0, controller, view)()
                }
            }
        }
    }
}
