/*
 * Asks the API for the latest version, passing the session token or null when there is no session,
 * and parses the reply together with the second value of appVersion. A non-null result is stored
 * in noticeState with a new-version status text. A null result stores null and an up-to-date
 * status.
 */
package app.interview

import interview.ui.parseUpdateInfo
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import cn.quavira.xm.appVersion

internal class UpdateCheckCoroutine(
    private val owner: InterviewViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val info = parseUpdateInfo(
                owner.app.api.latestVersion(owner.session?.token), owner.app.appVersion().second
            )
            owner.noticeState.value = info
            owner.updateStatusState.value =
                if (info != null) "发现新版本，结束当前面试后可更新" else "当前已是最新版本"
        } catch (error: CancellationException) {
            throw error
        } catch (exception: Exception) {
            owner.updateStatusState.value = "更新检查失败，请检查网络后重试"
        }
    }
}
