/*
 * Asks the coordinator's pending question; run must be called from a coroutine.
 */
package app.overlay

/** 保留中の問い合わせを送る。 */
internal class PendingRequestHandler(
    private val controller: OverlayController,
) {
    suspend fun run() {
        val coordinator = controller.coordinator
        coordinator.askPending()
    }
}
