package cn.quavira.xm.network

import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * 全局唯一的 JSON / OkHttp 实例 —— 任何需要流式连接的地方都复用。
 */
object Net {
    /**
     * Unknown server fields are skipped instead of failing decoding, lenient parsing accepts
     * unquoted values, and null properties are left out when encoding.
     */
    val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        explicitNulls = false
    }

    /** SSE 长连接：无读超时，每 20s ping 保活。 */
    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(12, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        .pingInterval(20, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .build()

    /** 服务器接口基础地址。 */
    val apiBases = listOf("https://api-primary.example", "https://api-backup.example").map(::hostUrl)

    /**
     * Local runs set the system property xm.hosts (e.g. http://127.0.0.1:8787) to point every
     * .example host at that server: https://api-primary.example/x becomes
     * http://127.0.0.1:8787/api-primary.example/x, and wss:// becomes ws://. Without it the
     * address stays as given.
     */
    fun hostUrl(url: String): String {
        val base = System.getProperty("xm.hosts")?.trimEnd('/') ?: return url
        val match = Regex("^(https?|wss?)://([^/]+\\.example)(.*)$").matchEntire(url) ?: return url
        val local = if (match.groupValues[1].startsWith("ws")) base.replaceFirst("http", "ws") else base
        return local + "/" + match.groupValues[2] + match.groupValues[3]
    }
}
