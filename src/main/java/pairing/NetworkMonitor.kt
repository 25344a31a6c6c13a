/*
 * Watches the default network through ConnectivityManager and forwards availability changes to the
 * relay controller on the main thread. NetworkWatcher posts PublicAvailableCallback or
 * PublicLoseCallback runnables onto handler, so onNetworkChanged runs on the main looper. One
 * second after construction it starts discovery once, but only when the connectivity service
 * exists.
 */
package pairing

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper

internal class NetworkMonitor(
    context: Context,
    private val session: RelayController,
) {
    val handler = Handler(Looper.getMainLooper())

    init {
        val callback = NetworkWatcher(this)
        val manager = context.getSystemService(ConnectivityManager::class.java)

        if (manager != null) {
            // A registration failure is ignored, and discovery is still scheduled.
            runCatching {
                manager.registerDefaultNetworkCallback(callback)
            }

            handler.postDelayed(InitialDiscovery(), 1_000)
        }
    }

    private inner class InitialDiscovery : Runnable {
        override fun run() {
            session.beginDiscovery()
        }
    }

    inner class PublicAvailableCallback(
        private val network: Network,
    ) : Runnable {
        override fun run() {
            session.onNetworkChanged(network, available = true)
        }
    }

    inner class PublicLoseCallback(
        private val network: Network,
    ) : Runnable {
        override fun run() {
            session.onNetworkChanged(network, available = false)
        }
    }
}
