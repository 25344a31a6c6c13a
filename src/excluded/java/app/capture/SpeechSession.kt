/*
 * Tracks one streaming recognition socket, its task id and whether the server reported the task
 * started. finish bumps generation so listeners bound to the old value stop emitting events. It
 * sends finish-task only if a task actually started, then closes with the normal closure code 1000
 * and clears the state.
 */
package app.capture

import cn.quavira.xm.network.Net
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.WebSocket

/**
 * 持有单个 duplex 语音识别 WebSocket session 和 taskStarted。
 *
 * factory 从 [Net] 取。
 */
internal class SpeechSession {
    private val clientFactory: WebSocket.Factory = Net.client
    var socket: WebSocket? = null
    var taskId: String? = null

    /**
     * Volatile because listener callbacks on OkHttp threads read and write these fields.
     */
    @Volatile
    var taskStarted: Boolean = false

    @Volatile
    var generation: Long = 0

    @Synchronized
    fun finish() {
        generation++
        val id = taskId
        if (id != null && taskStarted) {
            socket?.send(
                buildJsonObject {
                    put("header", buildJsonObject {
                        put("action", "finish-task")
                        put("task_id", id)
                        put("streaming", "duplex")
                    })
                    put("payload", buildJsonObject {
                        put("input", JsonObject(emptyMap()))
                    })
                }.toString(),
            )
        }
        socket?.close(1000, "session ended")
        socket = null
        taskId = null
        taskStarted = false
    }
}
