/*
 * Checks a phone number and a six-character code, then calls the login API while the state shows
 * loading. The view model's request version is read before the network call and compared
 * afterwards, so a result or error that arrives after a version bump leaves the state untouched.
 */
package app.i18n

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class PhoneLoginRequest(private val viewModel: AppViewModel, private val phone: String, private val code: String) {
    suspend fun run(scope: CoroutineScope) {
        val state = viewModel.state
        if (state.value.loading) return
        if (!state.value.loginEnabled) return
        val issuedVersion = viewModel.requestVersion
        val normalizedPhone = phone.trim()
        // The trimmed number must be exactly 11 digits starting with 1, e.g. 13800000000; any
        // other form stops here before any request is made.
        if (!normalizedPhone.matches(Regex("^1\\d{10}$"))) {
            state.value = state.value.copy(errorMessage = "请输入正确的 11 位手机号")
            return
        }
        if (!code.matches(Regex("^\\d{6}$"))) {
            state.value = state.value.copy(errorMessage = "验证码应为 6 位数字")
            return
        }
        state.value = state.value.copy(loading = true, errorMessage = null)
        try {
            val result = viewModel.api.client().login(normalizedPhone, code, viewModel.settingsStore.installId())
            // 请求期间若版本已变（如已登出），丢弃本次结果
            if (issuedVersion == viewModel.requestVersion) viewModel.completeLogin(result.accountId, result.token, result.phone)
        } catch (e: CancellationException) {
            if (issuedVersion == viewModel.requestVersion) state.value = state.value.copy(loading = false)
            throw e
        } catch (t: Throwable) {
            if (issuedVersion == viewModel.requestVersion) {
                viewModel.resetError()
                // On failure the whole state is rebuilt rather than copied, which clears loading
                // and loggedIn but keeps the trimmed phone and the previous timestamp.
                state.value = LoginUiState(
                    loggedIn = false,
                    phone = normalizedPhone,
                    errorMessage = ErrorMessages.describe(t),
                    loginEnabled = true,
                    timestamp = state.value.timestamp
                )
            }
        }
    }
}
