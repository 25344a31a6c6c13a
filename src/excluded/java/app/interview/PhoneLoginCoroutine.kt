/*
 * Validates the trimmed phone and the code, marks the state busy, calls the login API, and applies
 * the result only if no logout changed generation meanwhile.
 */
package app.interview

suspend fun InterviewViewModel.phoneLogin(rawPhone: String, rawCode: String) {
    if (asrState.value.busy) return
    if (!asrState.value.privacyAccepted) return
    val startGeneration = generation
    val phone = rawPhone.trim()
    // Only the phone is trimmed, so a code with surrounding spaces fails the six-digit check.
    if (!phone.matches(Regex("^1\\d{10}$"))) {
        asrState.value = asrState.value.copy(message = "请输入正确的 11 位手机号")
        return
    }
    if (!rawCode.matches(Regex("^\\d{6}$"))) {
        asrState.value = asrState.value.copy(message = "验证码应为 6 位数字")
        return
    }
    asrState.value = asrState.value.copy(busy = true, message = null)
    try {
        val response = this.app.apiClient().login(phone, rawCode, settings.installId())
        // A logout during the request increments generation, so this stale response is dropped.
        if (startGeneration != generation) return
        activateSession(response.accountId, response.token, response.phone)
    } catch (e: Throwable) {
        if (startGeneration != generation) return
        clearSession()
        // The state is rebuilt, keeping the trimmed phone and codeSentAt; privacyAccepted must
        // have been true to get here.
        asrState.value =
            AuthUiState(phone = phone, message = ErrorMapper.messageFor(e), privacyAccepted = true, codeSentAt = asrState.value.codeSentAt)
    }
}
