/*
 * Loads overlay preferences and the viewer placement from settings into the controller, then
 * attaches the main view unless its mode is Hidden. Any other failure hides the overlay and
 * reports an error.
 */
package app.overlay

import kotlin.coroutines.cancellation.CancellationException

private class OverlayOpenFlow(
    private val viewModel: OverlayController,
) {
    suspend fun open() {
        try {
            val preferences = viewModel.settings.overlayPreferences()
            viewModel.preferences = preferences
            val placement = viewModel.settings.viewerOverlayPlacement()
            viewModel.edgeState.value = placement
            if (viewModel.mode == OverlayLayoutMode.Hidden) return
            viewModel.attachMainView()
        } catch (cancellation: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of hiding the overlay as a
            // failure.
            throw cancellation
        } catch (throwable: Throwable) {
            viewModel.hideOverlay()
            viewModel.coordinator.reportError("\u60ac\u6d6e\u7a97\u6253\u5f00\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7cfb\u7edf\u6743\u9650\u540e\u91cd\u8bd5\uff1b\u56de\u7b54\u4ecd\u4fdd\u7559\u5728\u5c0f\u9762\u5185")
        }
    }
}
