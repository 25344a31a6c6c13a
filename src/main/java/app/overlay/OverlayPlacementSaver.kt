/*
 * Persists a given overlay position's edge and vertical ratio through the controller's settings.
 */
package app.overlay

private class OverlayPlacementSaver(
    private val viewModel: OverlayController,
    private val placement: OverlayPosition,
) {
    suspend fun save() {
        viewModel.settings.saveViewerOverlayPlacement(placement.edge, placement.yRatio)
    }
}
