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
    val apiBases = listOf("https://api-primary.example", "https://api-backup.example")
}
