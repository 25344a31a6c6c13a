/*
 * Holds the socket, task id and started flag of the current recognition task and ends that task.
 * generation is the counter that listeners compare against to tell whether their socket is still
 * current.
 */
package speech

import cn.quavira.xm.network.Net
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.WebSocket

class RecognitionSession(
    val webSockets: WebSocket.Factory = Net.client,
) {
    var socket: WebSocket? = null
    var taskId: String? = null

    @Volatile
    var started: Boolean = false

    @Volatile
    var generation: Long = 0

    @Synchronized
    fun finishTask() {
        // Bumping generation first makes listeners of the old socket ignore the callbacks that
        // closing triggers, onClosing included.
        generation += 1
        val task = taskId
        if (task != null && started) {
            socket?.send(
                JsonObject(
                    mapOf(
                        "header" to JsonObject(
                            mapOf(
                                "action" to JsonPrimitive("finish-task"),
                                "task_id" to JsonPrimitive(task),
                                "streaming" to JsonPrimitive("duplex"),
                            ),
                        ),
                        "payload" to JsonObject(mapOf("input" to JsonObject(emptyMap()))),
                    ),
                ).toString(),
            )
        }
        // 1000 is the WebSocket normal-closure code; the fields are cleared afterwards so the next
        // task starts from an empty session.
        socket?.close(1_000, "session ended")
        socket = null
        taskId = null
        started = false
    }
}
