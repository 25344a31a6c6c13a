/*
 * Processes one text frame from a pairing socket in a coroutine on the controller's scope. It
 * drops the frame when the generation captured at socket creation no longer matches the
 * controller's. Otherwise it parses the JSON and, depending on connection kind and message type,
 * reports a candidate result to the controller. For the controller's current socket it echoes
 * heartbeats and turns scroll control messages into ScrollCommand emissions, tracking each pending
 * acknowledgement in pendingCommands with a timeout job. It then runs the whole message through
 * the controller's parser and emits each resulting command. Parse failures anywhere are swallowed
 * and yield null or an empty list.
 */
package pairing

import cn.quavira.xm.core.ConnectionKind
import cn.quavira.xm.network.Net
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.WebSocket

internal class IncomingMessageHandler(
    private val owner: RelayController,
    private val socket: WebSocket,
    private val kind: ConnectionKind,
    private val generation: Int,
    private val text: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        // Frames from a socket belonging to an older connection attempt are ignored entirely.
        if (
            this.generation == owner.generation
        ) {
            // Text that is not JSON, or is not a JSON object, gives null, and the frame is dropped
            // without any reply.
            val event = runCatching {
                Net.json.parseToJsonElement(text).jsonObject
            }.getOrNull()

            if (event != null) {
                // type is null if it is absent or not a primitive.
                val type = runCatching {
                    event["type"]?.jsonPrimitive?.contentOrNull
                }.getOrNull()

                // data is null if it is absent or not an object.
                val data = runCatching {
                    event["data"]?.jsonObject
                }.getOrNull()

                // A LAN candidate counts as successful only once the peer sends connection_ack.
                if (
                    kind == ConnectionKind.Lan &&
                    type == "connection_ack"
                ) {
                    owner.onCandidateResult(socket, kind, true)
                } else if (
                    kind == ConnectionKind.Relay &&
                    type == "__relay_state__"
                ) {
                    // While this flag stays set, the fallback success branch below is skipped.
                    owner.relayStateReceived = true

                    // Success here means data.hostConnected is true; a missing or non-boolean
                    // value counts as false.
                    owner.onCandidateResult(
                        socket,
                        kind,
                        data?.get("hostConnected")?.jsonPrimitive?.booleanOrNull ?: false,
                    )
                } else if (
                    kind == ConnectionKind.Relay &&
                    socket == owner.socket &&
                    !owner.relayStateReceived &&
                    type in PairingParser.messageTypes &&
                    type != "heartbeat" &&
                    owner.state.value.phase != ConnectionStatus.Connected
                ) {
                    // Fallback for the current relay socket: if no relay state has been seen and
                    // the controller is not yet Connected, any known non-heartbeat message type is
                    // taken as success.
                    owner.onCandidateResult(socket, kind, true)
                }


                // Heartbeats, control handling and command parsing apply only to the controller's
                // current socket, not to other candidates still being tried.
                if (socket == owner.socket) {
                    if (type == "heartbeat") {
                        // The heartbeat frame is echoed back unchanged.
                        socket.send(text)
                    } else if (type == "control") {
                        // A missing action or commandId gives null, and orEmpty below turns a
                        // missing commandId into an empty string.
                        val action = data?.let {
                            extractString(
                                obj = it,
                                key = "action"
                            )
                        }

                        val commandId = data?.let {
                            extractString(
                                obj = it,
                                key = "commandId"
                            )
                        }.orEmpty()

                        // scroll_up maps to -1, scroll_down maps to 1, and any other action maps
                        // to 0, meaning no scroll.
                        val command = when (action) {
                            "scroll_up" -> -1
                            "scroll_down" -> 1
                            else -> 0
                        }

                        val registry = owner.scrollCommands

                        // A command is tracked only if it has a direction, a non-empty id and at
                        // least one collector on scrollCommands. Otherwise it takes the
                        // immediate-ack path below.
                        if (
                            command != 0 &&
                            commandId.isNotEmpty() &&
                            registry.subscriptionCount.value > 0
                        ) {
                            // A repeated commandId replaces the earlier entry and cancels its
                            // timeout job, so only the newest entry can send the timed ack.
                            val existing = owner.pendingCommands.remove(commandId)

                            if (existing != null) {

                                val prev = existing.second
                                if (prev != null) {
                                    prev.cancel()

                                }
                            }

                            // Starts a 1.5 s timeout that sends the ack if the entry is still in
                            // pendingCommands when the delay ends.
                            val closeHandler = ScheduledSocketClose(owner, commandId, socket)

                            val coro = owner.scope.launch(block = closeHandler)

                            // Stores the originating socket together with the timeout job under
                            // the command id.
                            owner.pendingCommands[commandId] = Pair(socket, coro)

                            // tryEmit returns false when the flow cannot take the value without
                            // suspending.
                            val accepted = registry.tryEmit(ScrollCommand(command, commandId))
                            if (!accepted) {

                                // On rejection the entry and its timeout are undone, and the ack
                                // is sent right away.
                                val rolledBack = owner.pendingCommands.remove(commandId)
                                if (rolledBack != null) {

                                    val prev2 = rolledBack.second
                                    if (prev2 != null) {
                                        prev2.cancel()
                                    }
                                }
                                RelayController.sendControlAck(socket, commandId, null)
                            }
                        } else {
                            // Untracked path: a scroll is still emitted best-effort even with an
                            // empty id or no collectors, and it is acked at once. Non-scroll
                            // controls are acked here too, possibly with an empty id.
                            if (command != 0) {
                                registry.tryEmit(ScrollCommand(command, commandId))
                            }
                            RelayController.sendControlAck(socket, commandId, null)
                        }
                    }

                    // The raw text is parsed again for the controller's message parser, so
                    // heartbeat and control frames also pass through it. Any exception gives no
                    // commands, and each result is emitted in order.
                    for (
                    command in runCatching {
                        owner.messageParser.parseMessage(Net.json.parseToJsonElement(text).jsonObject)
                    }.getOrDefault(emptyList())
                    ) {

                        owner.emit(command)
                    }
                }
            }
        }
    }

    /**
     * Returns the primitive content for key, or null when the key is missing, the value is not a
     * primitive, or it is JSON null.
     */
    private fun extractString(obj: JsonObject, key: String): String? {
        return runCatching {
            val element = obj[key] ?: return null
            val primitive = element.jsonPrimitive
            primitive.contentOrNull
        }.getOrNull()
    }
}
