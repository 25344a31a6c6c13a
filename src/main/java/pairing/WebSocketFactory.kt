/*
 * Opens a WebSocket for a request and listener through the shared Net client, as a plain function
 * value.
 */
package pairing

import cn.quavira.xm.network.Net
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

internal object WebSocketFactory : (Request, WebSocketListener) -> WebSocket {
    override fun invoke(request: Request, listener: WebSocketListener): WebSocket {
        return Net.client.newWebSocket(request, listener)
    }
}
