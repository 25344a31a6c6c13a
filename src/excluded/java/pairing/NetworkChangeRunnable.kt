/*
 * Applies one network callback to a NetworkMonitor and the PairingSession cast from
 * monitor.session. taskId 0 handles a network becoming current, and any other id handles the loss
 * of a network; both branches set monitor.initialized.
 */
package pairing

import android.net.Network
import cn.quavira.xm.core.AnswerMessage
import cn.quavira.xm.core.ConnectionKind

class NetworkChangeRunnable(
    @JvmField val monitor: NetworkMonitor,
    @JvmField val network: Network,
    @JvmField val taskId: Int
) : Runnable {
    override fun run() {
        when (taskId) {
            0 ->  {
                val current = monitor.currentNetwork
                val net = network
                monitor.currentNetwork = net

                // The first event after construction only records the network, because initialized
                // is still false at that point and is set just below.
                if (monitor.initialized) {
                    val s = monitor.session as PairingSession
                    // With no previous network, it reconnects only if the loss branch left the
                    // session awaitingNetwork. A switch to a different network reconnects unless
                    // the phase is Failed.
                    if (current == null) {
                        if (s.connection != null && s.awaitingNetwork) s.reconnect()
                    } else if (!current.equals(net) && s.connection != null && s.state.value.phase != ConnectionPhase.Failed) {
                        s.reconnect()
                    }
                }
                monitor.initialized = true
            }
            else -> {
                monitor.initialized = true
                val net = network
                // A loss of any network other than the current one is ignored.
                if (net != monitor.currentNetwork) return

                monitor.currentNetwork = null
                val s = monitor.session as PairingSession
                if (s.connection != null && s.state.value.phase != ConnectionPhase.Failed) {
                    s.awaitingNetwork = true
                    s.epoch++
                    s.dropConnection()
                    s.onMessage.invoke(AnswerMessage.ConnectionChanged(ConnectionKind.Offline))
                    PairingSession.setPhase(s, ConnectionPhase.Reconnecting, "网络已断开，恢复后自动重连")
                }
            }
        }
    }
}
