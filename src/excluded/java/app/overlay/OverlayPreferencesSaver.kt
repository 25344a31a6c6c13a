/*
 * Writes the controller's current preferences back to its settings store.
 */
package app.overlay

private class OverlayPreferencesSaver(
    private val viewModel: OverlayController,
) {
    suspend fun save() {
        viewModel.settings.saveOverlayPreferences(viewModel.preferences)
    }
}
