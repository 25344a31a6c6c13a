/*
 * Adapts OkHttp WebSocket callbacks for one connection attempt into coroutines on the controller's
 * scope. Each coroutine is tagged with the generation and connection kind fixed at construction.
 * Text and binary frames both go to IncomingMessageHandler, with binary decoded as UTF-8. Close
 * and failure both go to onSocketClosed, and open either cancels a stale socket or reports an open
 * relay.
 */
package pairing

import cn.quavira.xm.core.ConnectionKind
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

internal class PairingSocketListener(
    private val owner: RelayController,
    private val generation: Int,
    private val kind: ConnectionKind,
) : WebSocketListener() {
    override fun onMessage(
        socket: WebSocket,
        text: String,
    ) {
        // Each frame is handled in its own launched coroutine, so this callback returns without
        // waiting for the handling to finish.
        owner.scope.launch(
            block = IncomingMessageHandler(
                owner = owner,
                socket = socket,
                kind = kind,
                generation = generation,
                text = text,
            ),
        )
    }

    override fun onMessage(
        socket: WebSocket,
        bytes: ByteString,
    ) {
        onMessage(
            socket = socket,
            text = bytes.utf8(),
        )
    }

    override fun onClosed(
        socket: WebSocket,
        code: Int,
        reason: String,
    ) {
        owner.scope.launch {
            owner.onSocketClosed(socket, kind, generation, code)
        }
    }

    override fun onClosing(
        socket: WebSocket,
        code: Int,
        reason: String,
    ) {
        // Answers the peer's close with the same code to complete the closing handshake, after
        // which onClosed follows.
        socket.close(
            code = code,
            reason = null,
        )
    }

    override fun onFailure(
        socket: WebSocket,
        t: Throwable,
        response: Response?,
    ) {
        owner.scope.launch {
            // -1 when no HTTP response is available
            owner.onSocketClosed(socket, kind, generation, response?.code ?: -1)
        }
    }

    override fun onOpen(
        socket: WebSocket,
        response: Response,
    ) {
        owner.scope.launch {
            // A socket opened for an outdated generation is dropped; a LAN link waits for
            // connection_ack, and an open relay is reported with a null third argument.
            if (generation != owner.generation) socket.cancel()
            else if (kind == ConnectionKind.Relay) owner.onCandidateResult(socket, kind, null)
        }
    }
}
