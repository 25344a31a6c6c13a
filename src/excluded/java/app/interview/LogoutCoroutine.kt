/*
 * Invalidates in-flight logins through generation and clears the session, then clears the stored
 * token while busy.
 */
package app.interview

/** 退出登录：作废进行中的登录，清除会话与令牌。 */
suspend fun InterviewViewModel.logout() {
    generation++                       // 丢弃飞行中的旧登录结果
    clearSession()
    // 退出期间保持 busy，保留手机号与隐私同意状态。
    asrState.value =
        AuthUiState(
            phone = asrState.value.phone,
            privacyAccepted = asrState.value.privacyAccepted,
            busy = true,
        )
    settings.clearToken()
    // Reached only if clearToken returns without throwing.
    asrState.value = asrState.value.copy(busy = false)
}
