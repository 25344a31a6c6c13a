/*
 * loadSupportChat runs first, so the first refresh is immediate. Polling stops when scope turns
 * inactive or the delay is cancelled.
 */
package app.interview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** 作用域活跃期间每 4 秒刷新一次求助聊天。 */
internal suspend fun pollSupportChat(scope: CoroutineScope, vm: InterviewViewModel) {
    while (scope.isActive) {
        vm.loadSupportChat()
        delay(4_000)
    }
}
