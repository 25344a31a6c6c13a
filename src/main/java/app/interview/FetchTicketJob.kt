/*
 * Builds the account page address for onResult, adding a web ticket when the API returns one.
 */
package app.interview

import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import java.util.concurrent.CancellationException

/** 获取网页票据；失败或为空时回落到账户首页。 */
internal suspend fun fetchTicket(
    vm: InterviewViewModel,
    acc: Account,
    onResult: (String) -> Unit,
) {
    val url = try {
        val client = vm.api
        val t = client.webTicket(acc.token)["ticket"]
            ?.jsonPrimitive?.contentOrNull
        // A missing or blank ticket gives the plain account page address.
        if (!t.isNullOrBlank()) "https://app.example/account/#ticket=$t" else "https://app.example/account/"
    } catch (e: CancellationException) {
        // Only cancellation escapes. Any other failure falls back to the plain address, so
        // onResult still runs.
        throw e  // 取消信号需继续传播
    } catch (_: Exception) {
        "https://app.example/account/"
    }
    onResult(url)
}
