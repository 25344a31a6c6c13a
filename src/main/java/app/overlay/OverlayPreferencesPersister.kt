/*
 * Saves a supplied preferences object through the controller's settings, not the controller's own
 * preferences.
 */
package app.overlay

import cn.quavira.xm.data.OverlayPreferences

private class OverlayPreferencesPersister(
    private val viewModel: OverlayController,
    private val preferences: OverlayPreferences,
) {
    suspend fun save() {
        viewModel.settings.saveOverlayPreferences(preferences)
    }
}
