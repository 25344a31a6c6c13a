/*
 * Collects LAN WebSocket addresses from the pairing payload and, when given, from a LAN page
 * fetched through the controller, opens a socket to each, then opens the relay socket after a
 * short head start when the payload carries a valid code. After each suspension the job compares
 * its generation with the controller's, so a newer attempt quietly supersedes this one. If nothing
 * has won when the wait ends, it hands control to the controller's reconnect backoff.
 */
package pairing

import cn.quavira.xm.core.ConnectionKind
import kotlinx.coroutines.delay

/**
 * 找路协程：先走局域网，不行再走云端中转。
 */
class ConnectionSearchJob(private val generation: Int, private val controller: RelayController, private val payload: PairingPayload) {
    suspend fun run() {
        val results = ArrayList<String>()
        if (!controller.lanRejected) {
            results.addAll(payload.candidates.filter { PairingParser.isValidHostPort(it) })
            val lan = payload.lanPage
            if (lan != null) {
                val page = controller.lanResolver(lan)
                var found = emptyList<String>()
                if (page != null) {
                    // The page is scanned as text, not parsed: the primary address comes first,
                    // then each quoted string inside the candidates array, so distinct keeps the
                    // primary's position and the list is capped at 8.
                    val primary = Regex("__XM_PRIMARY\\s*=\\s*\"([^\"]+)\"").find(page)?.groupValues?.get(1)
                    val block = Regex("__XM_CANDIDATES\\s*=\\s*\\[([^\\]]*)]").find(page)?.groupValues?.get(1)
                    val blockList = block?.let { Regex("\"([^\"]+)\"").findAll(it).map { match -> match.groupValues[1] }.toList() } ?: emptyList()
                    found = (listOfNotNull(primary) + blockList)
                        .filter { PairingParser.isValidHostPort(it) }
                        .distinct()
                        .take(8)
                }
                if (found.isEmpty()) {
                    // 页面里没有候选时，按页面端口减一猜测 WebSocket 端口
                    val hostPort = lan.removePrefix("http://").substringBefore('/')
                    val port = hostPort.substringAfter(':', "").toIntOrNull()
                    val guess = if (port != null) {
                        (hostPort.substringBefore(':') + ":" + (port - 1)).takeIf { candidate -> PairingParser.isValidHostPort(candidate) }
                    } else null
                    found = listOfNotNull(guess)
                }
                results.addAll(found)
            }
        }
        val lanCandidates = results.distinct().take(8)
        // The LAN page fetch suspends, so a retry, reset or failure may have moved the generation
        // on meanwhile.
        if (generation != controller.generation) return

        val hasRelay = PairingParser.isValidCode(payload.code)
        if (lanCandidates.isEmpty() && !hasRelay) {
            controller.fail(generation, "手机和电脑不在同一局域网。请连同一个 Wi-Fi，或在电脑端开启云端中转后重新扫码")
            return
        }
        for (url in lanCandidates) controller.openSocket("ws://$url", ConnectionKind.Lan, generation)

        if (!hasRelay) {
            delay(10_000)
        } else {
            // 等局域网候选先试，已连上就不再走中转
            if (lanCandidates.isNotEmpty()) delay(1_500)
            // A non-null socket means a LAN candidate has already reported a result, so the relay
            // is skipped.
            if (generation != controller.generation || controller.socket != null) return
            controller.relayPending = true
            controller.openSocket(controller.relayUrl + "?room=" + payload.code + "&role=viewer", ConnectionKind.Relay, generation)
            delay(10_000)
        }
        // A candidate that reports a result cancels this job through the controller, so the
        // timeout normally fires only when no socket has answered.
        if (generation != controller.generation || controller.socket != null) return
        controller.scheduleReconnect(generation, "连接超时")
    }
}
