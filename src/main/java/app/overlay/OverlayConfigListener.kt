/*
 * Re-lays out the overlay on configuration changes only while it is attached; low-memory callbacks
 * are ignored.
 */
package app.overlay

import android.content.ComponentCallbacks
import android.content.res.Configuration

class OverlayConfigListener(
    private val controller: OverlayController
) : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (controller.isAttached) {
            controller.updateLayout()
        }
    }

    override fun onLowMemory() {}
}
