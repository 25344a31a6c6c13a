/*
 * Forwards the latest snapshot, connection and scene values to the controller as one triple.
 */
package app.overlay

import kotlinx.coroutines.flow.combine

/** スナップショットと接続・シーンの状態を束ねて OverlayController へ渡す。 */
internal class StatusCollector(
    private val controller: OverlayController,
) {
    suspend fun run() {
        val snapshot = controller.coordinator.snapshot
        // Nothing is emitted until each of the three flows has produced at least one value.
        combine(snapshot, controller.connectionState, controller.sceneState) { s, connection, scene ->
            Triple(s, connection, scene)
        }.collect { controller.onStatusChanged(it) }
    }
}
