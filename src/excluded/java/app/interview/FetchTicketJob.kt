package app.interview

import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import java.util.concurrent.CancellationException

/** 获取网页票据；失败或为空时回落到账户首页。 */
private suspend fun fetchTicket(
    vm: InterviewViewModel,
    acc: Account,
    onResult: (String) -> Unit,
) {
    val url = try {
        val client = vm.app.apiClient()
        val t = client.webTicket(acc.token)["ticket"]
            ?.jsonPrimitive?.contentOrNull
        // A missing or blank ticket falls back to the plain account page, the same as a failed
        // request.
        if (!t.isNullOrBlank()) "https://service.example/account/#ticket=$t" else "https://service.example/account/"
    } catch (e: CancellationException) {
        throw e  // 取消信号需继续传播
    } catch (_: Exception) {
        "https://service.example/account/"
    }
    // onResult gets exactly one URL unless the coroutine is cancelled.
    onResult(url)
}
