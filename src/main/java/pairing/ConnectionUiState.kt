/*
 * Immutable snapshot of the pairing connection for the UI, with an offline, idle default and zero
 * failures.
 */
package pairing

import cn.quavira.xm.core.ConnectionKind

data class ConnectionUiState(
    val phase: ConnectionStatus = ConnectionStatus.Idle,
    val kind: ConnectionKind = ConnectionKind.Offline,
    val message: String = "尚未连接电脑",
    val code: String = "",
    val failures: Int = 0,
    val sinceMs: Long = 0,
    val lostComputer: Boolean = false
) {
    /**
     * Each derived flag depends only on phase: any phase except Idle is active, and only Connected
     * is connected and healthy.
     */
    val isActive: Boolean
        get() = phase != ConnectionStatus.Idle

    val isConnected: Boolean
        get() = phase == ConnectionStatus.Connected

    /** The overlay shows the computer's answers while a pairing is active. */
    val isComputer: Boolean
        get() = isActive

    val isHealthy: Boolean
        get() = isConnected
}
