/*
 * Suspend callable that saves the controller's current overlay preferences through its settings.
 */
package app.overlay

class SaveOverlayPreferencesContinuation2(
    private val controller: OverlayController,
) {
    suspend operator fun invoke() {
        controller.settings.saveOverlayPreferences(controller.preferences)
    }
}
