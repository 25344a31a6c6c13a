/*
 * Collects one of three view-model flows, with kind telling which one. Kind 0 starts or stops the
 * foreground keep-alive service. Kind 1 clears the pending-answer flag once the connection is
 * inactive. Other kinds apply a points body while a session exists.
 */
package app.interview

import android.content.Intent
import cn.quavira.xm.lan.ViewerKeepAliveService
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonObject
import pairing.ConnectionUiState

/**
 * 按 kind 处理流中的值：启停前台保活服务、连接不再活跃时复位状态、收到推送时更新数据。
 */
class KeepAliveCollector(private val owner: InterviewViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // kind fixes the value type: 0 expects Boolean, 1 ConnectionUiState, anything else a
        // nullable JsonObject; a mismatch throws ClassCastException.
        when (kind) {
            0 -> {
                val critical = value as Boolean
                if (critical) {
                    // runCatching absorbs any failure to start or stop the service, so collection
                    // continues.
                    runCatching { owner.app.startForegroundService(Intent(owner.app, ViewerKeepAliveService::class.java)) }
                } else {
                    runCatching { owner.app.stopService(Intent(owner.app, ViewerKeepAliveService::class.java)) }
                }
            }
            1 -> {
                val s = value as ConnectionUiState
                if (!s.isActive) owner.answerPendingState.value = false
            }
            else -> {
                val body = value as JsonObject?
                if (body != null && owner.session != null) owner.applyPointsBody(body)
            }
        }
    }
}
