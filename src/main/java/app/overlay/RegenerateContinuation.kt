/*
 * Suspend callable that asks the coordinator to regenerate one session.
 */
package app.overlay

class RegenerateContinuation(
    private val controller: OverlayController,
    private val sessionId: String,
) {
    suspend operator fun invoke() {
        controller.coordinator.regenerate(sessionId)
    }
}
