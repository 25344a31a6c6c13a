/*
 * Suspend callable that saves the controller's overlay preferences to settings.
 */
package app.overlay

class SaveOverlayPrefsContinuation(
    private val controller: OverlayController,
) {
    suspend operator fun invoke() {
        controller.settings.saveOverlayPreferences(controller.preferences)
    }
}
