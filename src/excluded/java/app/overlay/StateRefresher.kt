/*
 * Notifies the controller whenever the scene differs from the last one seen.
 */
package app.overlay

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** シーンの変化を追い、変わったときに OverlayController へ知らせる。 */
internal class StateRefresher(
    private val controller: OverlayController,
) {
    suspend fun run() {
        // Seeded with the current scene so that the first collected value does not trigger
        // onSceneChanged.
        var target = controller.currentScene()
        controller.sceneState
            .map { it.scene }
            .distinctUntilChanged()
            .collect { next ->
                if (next != target) {
                    target = next
                    controller.onSceneChanged(next)
                }
            }
    }
}
