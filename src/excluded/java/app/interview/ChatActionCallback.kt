/*
 * Triggers submitOrPrompt on the chat view model with the captured submit handler, error state and
 * login callback, in one of two modes.
 */
package app.interview

import androidx.compose.runtime.MutableState

/**
 * 聊天页输入栏回调：按 [which] 以 "send" 或 "login" 模式调用 `submitOrPrompt`。
 */
class ChatActionCallback(
    val onNeedLogin: () -> Unit,
    val vm: ChatViewModel,
    val onSubmit: (String) -> Unit,
    val err: MutableState<String?>,
    val which: Int,
) : () -> Unit {
    override fun invoke() {
        // Only 0 selects "send"; any other value selects "login".
        when (which) {
            0 -> InterviewScreens.submitOrPrompt(vm, onSubmit, err, "send", onNeedLogin)
            else -> InterviewScreens.submitOrPrompt(vm, onSubmit, err, "login", onNeedLogin)
        }
    }
}
