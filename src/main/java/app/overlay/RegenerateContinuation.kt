/*
 * Suspend callable that asks the coordinator to answer one question again.
 */
package app.overlay

class RegenerateContinuation(
    private val controller: OverlayController,
    private val question: String,
) {
    suspend operator fun invoke() {
        controller.coordinator.regenerate(question)
    }
}
