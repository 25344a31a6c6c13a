/*
 * Turns scanned or pasted text into a PairingPayload and rebuilds a stored pairing record, using
 * two regex checks for codes and host:port strings. parsePayload tries, in order, the whole text
 * as a bare code, then a code inside a URI path, then an http URL used as a direct address. Direct
 * addresses from the query are attached only when a code was found. parseLastPairing rebuilds a
 * LastPairing from a five-field record, dropping invalid fields and rejecting a payload that is
 * not usable.
 */
package pairing

import java.net.URI
import java.net.URLDecoder
import java.util.regex.Pattern

object PairingParser {
    @JvmField
    val messageTypes = setOf(
        "answer_chunk", "answer_translation", "answer_cancelled",
        "transcript", "transcript_retracted", "control",
        "key_status", "connection_ack", "heartbeat", "server_info", "buffered_messages",
    )

    /**
     * Hosts are compared after lowercasing. For these hosts, any path segment that is a valid code
     * is accepted.
     */
    @JvmField
    val trustedHosts = setOf(
        "",
        "portal.example",
        "",
        "api.service.example",
        "service.example", "www.service.example",
    )

    private val codePattern = Pattern.compile("")
    private val hostPortPattern = Pattern.compile("")

    /**
     * 解析文本中的配对信息。
     */
    fun parsePayload(raw: String): PairingPayload? {
        val trimmed = raw.trim()

        // 处理纯配对码
        val bareCode = trimmed.uppercase()
        // A bare code wins before any URI parsing, and it is matched after uppercasing, so the
        // case of the input does not matter.
        if (isValidCode(bareCode)) {
            return PairingPayload(bareCode, emptyList(), null)
        }

        // 尝试解析为 URI
        val uri = try {
            // Text that java.net.URI rejects yields null instead of an exception.
            URI(trimmed)
        } catch (e: Throwable) {
            return null
        }

        val host = uri.host?.lowercase()
        val path = uri.path ?: ""
        val segments = path.split(*charArrayOf()).filter { it.isNotEmpty() }

        // 从 URI 中提取配对码
        var code: String? = null

        // The first choice is the segment right after the one indexOf finds. Other segments are
        // searched only on trusted hosts.
        val codeIdx = segments.indexOf("").takeIf { it >= 0 }
        if (codeIdx != null && codeIdx + 1 < segments.size) {
            val candidate = segments[codeIdx + 1].uppercase()
            if (isValidCode(candidate)) code = candidate
        }

        if (code == null && host in trustedHosts) {
            code = segments.map { it.uppercase() }
                .firstOrNull { isValidCode(it) }
        }

        // 从查询参数中提取直连地址
        val directAddresses = try {
            // The value is URL-decoded, split on commas, trimmed, filtered to valid host:port
            // entries and capped at 8. Any exception, such as a bad percent escape, gives an empty
            // list.
            uri.rawQuery?.split(*charArrayOf())
                ?.firstOrNull { it.substringBefore('=') == "" }
                ?.substringAfter('=', "")
                ?.let { URLDecoder.decode(it, "UTF-8") }
                ?.split(',')?.map { it.trim() }
                ?.filter { isValidHostPort(it) }
                ?.take(8)
                ?: emptyList()
        } catch (e: Throwable) {
            emptyList()
        }

        if (code != null) {
            return PairingPayload(code, directAddresses, null)
        }

        // 处理直接 URL
        val directWs = "${host ?: ""}:${uri.port}"
        // This is reached only without a code: an http URI whose host and port pass the check
        // becomes an override with an empty code.
        if (uri.scheme == "http" && isValidHostPort(directWs)) {
            return PairingPayload("", emptyList(), "http://$directWs")
        }

        return null
    }

    /** 解析上次配对记录。 */
    fun parseLastPairing(raw: String?): LastPairing? {
        if (raw == null) return null
        val parts = raw.split(*charArrayOf())
        // A record needs exactly five fields: timestamp, code, comma-separated direct addresses,
        // http override and resume flag.
        if (parts.size != 5) return null

        val ts = parts[0].toLongOrNull() ?: return null
        // An invalid code or override becomes empty or null rather than rejecting the record. Only
        // a bad timestamp or an unusable payload rejects it.
        val code = parts[1].takeIf { isValidCode(it) }
        val direct = parts[2].split(',')
            .filter { isValidHostPort(it) }
        val wsOverride = parts[3].takeIf {
            it.startsWith("http://") && isValidHostPort(it.removePrefix("http://"))
        }

        val payload = PairingPayload(
            code ?: "",
            direct,
            wsOverride,
        )
        if (!payload.isUsable()) return null

        // resume is true only for the exact field "1".
        return LastPairing(payload = payload, timestamp = ts, resume = parts[4] == "1")
    }

    /** 验证 host:port 字符串格式。 */
    fun isValidHostPort(value: String): Boolean {
        if (!hostPortPattern.matcher(value).matches()) return false
        val ip = value.substringBefore(':')
        val parts = ip.split(*charArrayOf())
        // Every part must be an integer from 0 to 255, so a part such as 256 rejects the value.
        if (!parts.all { it.toInt() in 0..255 }) return false
        // Without a colon, substringAfter returns the whole value. The port must be in 1..65535,
        // so 0 or 70000 is rejected.
        val port = value.substringAfter(':', value).toInt()
        return port in 1..65535
    }

    /** 验证配对码格式。 */
    fun isValidCode(value: String): Boolean {
        return codePattern.matcher(value).matches()
    }
}
