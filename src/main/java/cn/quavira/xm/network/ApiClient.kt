/*
 * Sends the app's JSON requests to the backend and turns the replies into JsonObject results or
 * ApiException failures. Almost every public method builds a body and hands it to requestJson.
 * requestJson tries each base in Net.apiBases in order and moves on to the next only after a 5xx
 * status or a transport error. Calls marked retry = false make one attempt, on the first base
 * only, through billingClient. latestVersion copies server flags into PhoneAutoAnswerState and
 * PhoneStandaloneState. usage keeps heartbeat charge ids in pendingHeartbeats across calls, so
 * calls for the same session must share one ApiClient instance.
 *
 * Holds JSON helpers shared by the API layer; accountId reads the user id from a response object
 * and rejects it when it is not valid.
 */
package cn.quavira.xm.network

import cn.quavira.xm.core.PhoneAutoAnswerState
import cn.quavira.xm.core.PhoneStandaloneState
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

private val JsonMedia = "application/json; charset=utf-8".toMediaType()

/**
 * Accepts user.id only when it parses as a Long above zero. For example, "42" is returned, while
 * "0", "abc" or a missing id throws.
 */
internal fun JsonObject.accountId(): String {
    return this["user"]?.jsonObject?.get("id")?.jsonPrimitive?.contentOrNull
        ?.takeIf { rawId -> rawId.toLongOrNull()?.let { value -> value > 0L } == true }
        ?: throw ApiException("无法确认账号信息，请重新登录")
}

/** A successful sign-in: the token, the account as shown (email, phone, or as typed) and user.id. */
data class LoginResult(val token: String, val phone: String, val accountId: String)

/**
 * API 客户端：请求失败时按顺序降级到下一个 API 域名。
 */
class ApiClient {
    /**
     * Every request made through this client has a 20-second read timeout and a 30-second overall
     * call timeout; billingClient inherits both.
     */
    private val client = Net.client.newBuilder()
        .readTimeout(20L, TimeUnit.SECONDS)
        .callTimeout(30L, TimeUnit.SECONDS)
        .build()

    // Billing requests must not be retried by OkHttp on connection failure.
    private val billingClient = client.newBuilder().retryOnConnectionFailure(false).build()
    /**
     * Maps a session id to the charge id of a heartbeat that has not yet been confirmed;
     * putIfAbsent keeps concurrent heartbeats for one session on the same id.
     */
    private val pendingHeartbeats = ConcurrentHashMap<String, String>()

    /**
     * Reads uiState and reason from the object; either one is passed as null when that field is
     * absent.
     */
    private fun applyPhoneAutoAnswer(c: JsonObject) {
        // A missing or non-object phoneAutoAnswer marks the feature unavailable.
        val automation = c["phoneAutoAnswer"] as? JsonObject ?: run {
            PhoneAutoAnswerState.INSTANCE.markUnavailable()
            return
        }
        PhoneAutoAnswerState.INSTANCE.apply(
            automation["uiState"]?.jsonPrimitive?.contentOrNull,
            automation["reason"]?.jsonPrimitive?.contentOrNull
        )
    }

    private fun applyPhoneStandalone(c: JsonObject) {
        // Only an explicit JSON true disables standalone phone mode.
        val disabled = c["phoneStandaloneDisabled"]?.jsonPrimitive?.booleanOrNull == true
        PhoneStandaloneState.INSTANCE.apply(disabled)
    }

    /**
     * Returns the parsed object on success and an empty object when a successful body is empty or
     * not a JSON object; every failure surfaces as ApiException.
     */
    private suspend fun requestJson(
        method: String,
        path: String,
        body: JsonObject? = null,
        token: String? = null,
        retry: Boolean = true,
        headers: Map<String, String> = emptyMap()
    ): JsonObject = withContext(Dispatchers.IO) {
        // Holds the most recent failure so the final exception can carry its message once all
        // bases are used up.
        var lastError: Throwable? = null
        // Non-retryable requests make a single attempt against the first API base.
        val bases = if (retry) Net.apiBases else Net.apiBases.take(1)
        for ((index, base) in bases.withIndex()) {
            // Checked before each attempt so that a cancelled coroutine stops instead of falling
            // back to the next base.
            currentCoroutineContext().ensureActive()
            val builder = Request.Builder()
                .url(base.trimEnd('/') + path)
                .header("Accept", "application/json")
                .header("X-XiaoMian-Client", "android")
            // Caller headers are applied after the defaults and can replace Accept or the client
            // header; Authorization is set afterwards, so the token wins over any header the
            // caller passes.
            for ((key, value) in headers) builder.header(key, value)
            if (!token.isNullOrBlank()) builder.header("Authorization", "Bearer $token")
            // GET and DELETE calls pass no body. OkHttp rejects POST and PUT without a body, which
            // is why callers such as webTicket send an empty object.
            val requestBody = body?.toString()?.toRequestBody(JsonMedia)
            builder.method(method, requestBody)
            try {
                // Non-retrying calls go through billingClient, so OkHttp itself does not repeat
                // them on a connection failure.
                val response = (if (retry) client else billingClient).newCall(builder.build()).execute()
                // use closes the response even when the block throws ApiException.
                return@withContext response.use { resp ->
                    currentCoroutineContext().ensureActive()
                    val text = resp.body?.string().orEmpty()
                    // A body that is not valid JSON, or that is an array or primitive, yields null
                    // rather than an exception.
                    val json = runCatching { Net.json.parseToJsonElement(text).jsonObject }.getOrNull()
                    if (!resp.isSuccessful) {
                        // The server's "error" text is preferred; otherwise the message names the
                        // HTTP status. "errorCode" is carried through as the exception code.
                        val msg = json?.get("error")?.jsonPrimitive?.contentOrNull ?: "请求失败（${resp.code}）"
                        val code = json?.get("errorCode")?.jsonPrimitive?.contentOrNull
                        throw ApiException(msg, resp.code, code)
                    }
                    json ?: JsonObject(emptyMap())
                }
            } catch (error: ApiException) {
                lastError = error
                val s = error.status
                // Only 5xx statuses fall back, and only while another base remains. A 4xx such as
                // 401 on the first base is thrown at once. With retry = false there is one base,
                // so this never continues.
                val shouldFallback = s != null && s >= 500
                if (shouldFallback && index < bases.lastIndex) continue
                throw error
            } catch (error: Throwable) {
                // Transport failures rethrow if the coroutine was cancelled; otherwise they are
                // recorded and the loop moves to the next base with no status check.
                currentCoroutineContext().ensureActive()
                lastError = error
            }
        }
        // This exception has no status, so pairingStatus reports it as degraded.
        throw ApiException(lastError?.message ?: "网络不可用，请检查连接后重试")
    }

    suspend fun sendCode(phone: String): JsonObject =
        requestJson("POST", "/api/auth/send-code", JsonObject(mapOf("phone" to JsonPrimitive(phone))))

    suspend fun sendEmailCode(email: String): JsonObject =
        requestJson(
            "POST",
            "/api/auth/send-email-code",
            buildJsonObject {
                put("email", JsonPrimitive(email))
                put("language", JsonPrimitive("zh"))
            }
        )

    /**
     * Any '@' in the account makes it an email login. The same fingerprint is sent as both
     * deviceFingerprint and installId.
     */
    suspend fun login(account: String, code: String, deviceFingerprint: String): LoginResult {
        val isEmail = account.contains('@')
        val body = buildJsonObject {
            if (isEmail) put("email", account) else put("phone", account)
            put("code", code)
            put("deviceFingerprint", deviceFingerprint)
            put("installId", deviceFingerprint)
            put("client", "android")
        }
        val json = requestJson("POST", "/api/auth/login", body)
        // The returned display account prefers the user's email, then the user's phone, then the
        // account as the caller typed it.
        val user = json["user"]?.jsonObject
        val token = json["token"]?.jsonPrimitive?.contentOrNull
            ?: throw ApiException("登录成功但服务端没有返回凭证")
        val email = user?.get("email")?.jsonPrimitive?.contentOrNull
        return LoginResult(token, email ?: user?.get("phone")?.jsonPrimitive?.contentOrNull ?: account, json.accountId())
    }

    /**
     * On success the reply also refreshes the auto-answer and standalone-phone state before it is
     * returned.
     */
    suspend fun latestVersion(token: String? = null): JsonObject {
        val json = try {
            requestJson("GET", "/api/version/android?channel=cn", token = token)
        } catch (error: Exception) {
            // A failed poll clears any previously applied auto-answer state.
            PhoneAutoAnswerState.INSTANCE.markUnavailable()
            throw error
        }
        applyPhoneAutoAnswer(json)
        applyPhoneStandalone(json)
        return json
    }

    /** Queries the pairing status; 400 maps to an invalid code, 429 to rate limiting, other failures to degraded. */
    suspend fun pairingStatus(code: String, installId: String): PairingStatusResult = withContext(Dispatchers.IO) {
        // Inner failures are turned into a result object instead of propagating, so the caller
        // only inspects flags.
        try {
            val body = requestJson(
                "GET",
                "/api/mobile/pairing-status?code=${java.net.URLEncoder.encode(code, "UTF-8")}",
                headers = mapOf("X-Device-Id" to installId),
            )
            // Each flag is true only for an explicit JSON true; a missing field reads as false.
            PairingStatusResult(status = PairingStatus(
                valid = body["valid"]?.jsonPrimitive?.booleanOrNull == true,
                exists = body["exists"]?.jsonPrimitive?.booleanOrNull == true,
                hostOnline = body["hostOnline"]?.jsonPrimitive?.booleanOrNull == true,
                expired = body["expired"]?.jsonPrimitive?.booleanOrNull == true,
            ))
        } catch (error: ApiException) {
            // For example, a 400 reply gives invalidCode = true with status null. Exhausting all
            // bases gives an exception with no status, which lands in the else branch.
            when (error.status) {
                400 -> PairingStatusResult(invalidCode = true)
                429 -> PairingStatusResult(rateLimited = true)
                else -> PairingStatusResult(degraded = true)
            }
        } catch (error: Throwable) {
            // Cancellation is rethrown here rather than reported as degraded.
            currentCoroutineContext().ensureActive()
            PairingStatusResult(degraded = true)
        }
    }

    data class PairingStatus(
        val valid: Boolean,
        val exists: Boolean,
        val hostOnline: Boolean,
        val expired: Boolean,
    )

    /**
     * pairingStatus fills either status or exactly one of the three flags.
     */
    data class PairingStatusResult(
        val status: PairingStatus? = null,
        val invalidCode: Boolean = false,
        val rateLimited: Boolean = false,
        val degraded: Boolean = false,
    )

    // ── 额度 / 兑换码 ──
    suspend fun remaining(token: String): JsonObject = requestJson("GET", "/api/usage/remaining", token = token)
    /**
     * A redeem is attempted once, on the first base, through billingClient.
     */
    suspend fun redeem(token: String, code: String): JsonObject =
        requestJson("POST", "/api/redeem", JsonObject(mapOf("code" to JsonPrimitive(code))), token = token, retry = false)

    // 账号注销申请：经反馈通道提交。
    suspend fun requestAccountDeletion(
        token: String,
        clientSubmissionId: String,
        appVersion: String,
    ): JsonObject =
        requestJson(
            "POST",
            "/api/feedback",
            buildJsonObject {
                /**
                 * The fixed content text is the same on every request; clientSubmissionId and
                 * appVersion come from the caller.
                 */
                put("category", "other")
                put(
                    "content",
                    "【账号注销申请】用户在安卓 App 内申请注销本账号，并删除账号下的云端数据（知识库、会话记录、点数与订单关联）。"
                )
                put("clientSubmissionId", clientSubmissionId)
                put("appVersion", appVersion)
                put("platform", "android")
            },
            token = token,
            retry = false,
        )

    // ── 海外支付 ──
    suspend fun overseasPackages(): JsonObject = requestJson("GET", "/api/overseas-payment/packages")

    /**
     * Order creation is a single attempt. overseasOrderStatus below is a read and may fall back
     * across bases.
     */
    suspend fun createOverseasOrder(token: String, packageType: String): JsonObject =
        requestJson(
            "POST",
            "/api/overseas-payment/create",
            JsonObject(mapOf("packageType" to JsonPrimitive(packageType))),
            token = token,
            retry = false
        )

    suspend fun overseasOrderStatus(token: String, orderId: String): JsonObject =
        requestJson("GET", "/api/overseas-payment/status/$orderId", token = token)

    // ── 支持对话（/api/support/chat）：附件先上传取 id，再随消息发送 ──
    suspend fun supportChat(token: String): JsonObject = requestJson("GET", "/api/support/chat", token = token)
    /**
     * attachmentId is left out of the payload when null, for a text-only message.
     */
    suspend fun supportSend(token: String, body: String, attachmentId: Long?): JsonObject {
        val payload = buildJsonObject {
            put("body", body)
            if (attachmentId != null) put("attachmentId", attachmentId)
        }
        return requestJson("POST", "/api/support/chat/messages", payload, token = token, retry = false)
    }
    /**
     * An empty object is sent because OkHttp requires a body for POST.
     */
    suspend fun supportRead(token: String): JsonObject =
        requestJson("POST", "/api/support/chat/read", JsonObject(emptyMap()), token = token)

    /** 上传一个支持附件：原始字节作为请求体，文件名放在 X-File-Name 头。 */
    suspend fun supportUpload(token: String, bytes: ByteArray, mime: String, name: String): JsonObject =
        withContext(Dispatchers.IO) {
            // A blank mime becomes application/octet-stream. A string that cannot be parsed gives
            // a null media type, and the body is sent without a content type.
            val safeMime = mime.ifBlank { "application/octet-stream" }.toMediaTypeOrNull()
            // OkHttp 要求 header 值为可打印 ASCII，先 URL 编码；URLEncoder 把空格编成 '+'，这里换成 %20。
            val encodedName = java.net.URLEncoder.encode(name, "UTF-8").replace("+", "%20")
            // Uploads go only to the first base, with no fallback across bases.
            val request = Request.Builder()
                .url(Net.apiBases.first().trimEnd('/') + "/api/support/chat/attachments")
                .header("Authorization", "Bearer $token")
                .header("X-XiaoMian-Client", "android")
                .header("X-File-Name", encodedName)
                .post(bytes.toRequestBody(safeMime))
                .build()
            // Transport errors here propagate as thrown, not wrapped in ApiException.
            client.newCall(request).execute().use { resp ->
                val text = resp.body?.string().orEmpty()
                val json = runCatching { Net.json.parseToJsonElement(text).jsonObject }.getOrNull()
                if (!resp.isSuccessful) {
                    // Upload errors carry the status but no errorCode.
                    throw ApiException(json?.get("error")?.jsonPrimitive?.contentOrNull ?: "附件上传失败（${resp.code}）", resp.code)
                }
                json ?: JsonObject(emptyMap())
            }
        }

    /**
     * 带鉴权拉取一个支持附件的原始字节。失败抛 ApiException。
     */
    suspend fun supportAttachmentBytes(token: String, id: Long): ByteArray = withContext(Dispatchers.IO) {
        // Applies requestJson's fallback rules, but returns the raw bytes without any JSON
        // parsing.
        var lastError: Throwable? = null
        for ((index, base) in Net.apiBases.withIndex()) {
            currentCoroutineContext().ensureActive()
            val request = Request.Builder()
                .url(base.trimEnd('/') + "/api/support/chat/attachments/$id")
                .header("Authorization", "Bearer $token")
                .header("X-XiaoMian-Client", "android")
                .get()
                .build()
            try {
                return@withContext client.newCall(request).execute().use { resp ->
                    if (!resp.isSuccessful) throw ApiException("附件加载失败（${resp.code}）", resp.code)
                    // A missing body yields an empty array rather than null.
                    resp.body?.bytes() ?: ByteArray(0)
                }
            } catch (error: ApiException) {
                lastError = error
                val s = error.status
                if (s != null && s >= 500 && index < Net.apiBases.lastIndex) continue
                throw error
            } catch (error: Throwable) {
                currentCoroutineContext().ensureActive()
                lastError = error
            }
        }
        // As in requestJson, the final exception has no status.
        throw ApiException(lastError?.message ?: "网络不可用，请检查连接后重试")
    }

    // ── 知识库：/api/kb ──
    suspend fun knowledge(token: String): JsonObject = requestJson("GET", "/api/kb", token = token)
    /**
     * Creation is a single attempt, while updates and deletes below may fall back across bases.
     */
    suspend fun createKnowledge(token: String, body: JsonObject): JsonObject =
        requestJson("POST", "/api/kb", body, token = token, retry = false)
    suspend fun updateKnowledge(token: String, id: Long, body: JsonObject): JsonObject =
        requestJson("PUT", "/api/kb/$id", body, token = token)
    suspend fun deleteKnowledge(token: String, id: Long): JsonObject =
        requestJson("DELETE", "/api/kb/$id", token = token)

    /** 预测面试问题，返回原始 body。 */
    suspend fun predictQuestions(token: String, resume: String, jd: String, language: String = "zh"): JsonObject {
        val body = buildJsonObject {
            // language defaults to "zh"; the request is a single attempt through billingClient.
            put("resume", resume); put("jd", jd); put("language", language)
        }
        return requestJson("POST", "/api/kb/predict", body, token = token, retry = false)
    }

    /**
     * Sent without a token and with fallback across bases.
     */
    suspend fun postClientEvents(body: JsonObject): JsonObject =
        postJson("/api/channel/client-events", body)

    // ── 通用 JSON 请求 ──
    suspend fun postJson(path: String, body: JsonObject?, token: String? = null): JsonObject =
        requestJson("POST", path, body, token = token, retry = true)
    /**
     * Like postJson, a null body makes the PUT fail inside OkHttp, and that failure is recorded as
     * a transport error.
     */
    suspend fun putJson(path: String, body: JsonObject?, token: String? = null): JsonObject =
        requestJson("PUT", path, body, token = token, retry = true)

    /**
     * A read-only check of the token that may fall back across bases.
     */
    suspend fun verify(token: String): JsonObject = requestJson("GET", "/api/auth/me", token = token)

    /** 用登录凭证换取一张 web 票据。 */
    suspend fun webTicket(token: String): JsonObject =
        requestJson("POST", "/api/auth/web-ticket", JsonObject(emptyMap()), token = token)

    /** 换取语音识别票据；失败抛 ApiException。 */
    suspend fun asrToken(token: String): JsonObject {
        // Always identifies the client as android; a failed request propagates as ApiException.
        val body = buildJsonObject { put("client", "android") }
        return requestJson("POST", "/api/live/asr-token", body, token = token)
    }

    /**
     * Billing calls are always single attempts. event is placed directly into the path, for
     * example "heartbeat" becomes /api/usage/heartbeat.
     */
    suspend fun usage(
        event: String,
        token: String,
        sessionId: String,
        lastActivityAt: Long
    ): JsonObject {
        val body = buildJsonObject {
            put("sessionId", sessionId)
            put("mode", "interview")
            put("feature", "interview")
            put("lastActivityAt", lastActivityAt)
            // A heartbeat reuses one charge id per session until a heartbeat or session end succeeds.
            if (event == "heartbeat") {
                // If two heartbeats race with no stored id, each makes a UUID. putIfAbsent returns
                // the one stored first, so both requests send the same id.
                val chargeId = pendingHeartbeats[sessionId]
                    ?: UUID.randomUUID().toString().let { candidate ->
                        pendingHeartbeats.putIfAbsent(sessionId, candidate) ?: candidate
                    }
                put("androidChargeId", chargeId)
            }
        }
        val result = try {
            requestJson("POST", "/api/usage/$event", body, token = token, retry = false)
        } catch (error: ApiException) {
            // The message is replaced but the status and code are kept, so callers can still
            // branch on the code.
            if (error.code == "phone_standalone_disabled") {
                throw ApiException(
                    "手机面试已被服务端暂停，为保护账号本次没有扣点。",
                    error.status,
                    error.code,
                )
            }
            throw error
        }
        // Only session-start and session-resume check the protocol. A missing or non-integer value
        // counts as 0, so a reply reporting 1 throws even though the request itself succeeded.
        if (event in listOf("session-start", "session-resume")) {
            val protocol = result["billingProtocol"]?.jsonPrimitive?.intOrNull ?: 0
            // Servers below billing protocol 2 are refused.
            if (protocol < 2) throw IllegalStateException("服务端尚未开通安卓安全计费，请先使用电脑连接模式")
        }
        // The id is dropped only after success. A failed heartbeat throws before this line, so the
        // next heartbeat for that session resends the same id.
        if (event == "heartbeat" || event == "session-end") pendingHeartbeats.remove(sessionId)
        return result
    }
}
