/*
 * Suspend callable that saves a viewer placement; only edge and yRatio are stored, not x or y.
 */
package app.overlay

class SaveViewerPlacementContinuation(
    private val controller: OverlayController,
    private val placement: OverlayPosition,
) {
    suspend operator fun invoke() {
        controller.settings.saveViewerOverlayPlacement(
            edge = placement.edge,
            yRatio = placement.yRatio,
        )
    }
}
