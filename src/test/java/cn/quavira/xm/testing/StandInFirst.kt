package cn.quavira.xm.testing

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Starts the stand-in server before Robolectric creates the app: XmApplication.onCreate builds the
 * API client, which fixes Net's hosts the first time it is touched.
 */
class StandInFirst : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        StandIn.server
    }
}
