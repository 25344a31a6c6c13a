/*
 * Suspend callable that writes the current overlay preferences to the controller's settings.
 */
package app.overlay

class SaveOverlayPrefsSecondContinuation(
    private val controller: OverlayController,
) {
    suspend operator fun invoke() {
        controller.settings.saveOverlayPreferences(controller.preferences)
    }
}
