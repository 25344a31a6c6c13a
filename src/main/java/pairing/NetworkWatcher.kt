/*
 * Receives default-network callbacks from the system and re-posts each available or lost event to
 * the monitor's main-thread handler instead of acting on the callback thread.
 */
package pairing

import android.net.ConnectivityManager
import android.net.Network

internal class NetworkWatcher(
    private val owner: NetworkMonitor,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(
        network: Network,
    ) {
        owner.handler.post(owner.PublicAvailableCallback(network))
    }

    override fun onLost(
        network: Network,
    ) {
        owner.handler.post(owner.PublicLoseCallback(network))
    }
}
