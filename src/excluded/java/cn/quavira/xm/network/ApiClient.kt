/*
 * Holds JSON helpers shared by the API layer; accountId reads the user id from a response object
 * and rejects it when it is not valid.
 */
package cn.quavira.xm.network

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType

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
