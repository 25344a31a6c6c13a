/*
 * Checks the saved login and publishes the outcome as AuthUiState. Missing privacy consent or a
 * blank token ends the check early. Otherwise the token is verified with the server and the
 * session is activated. Each step after the network call is skipped if the view model's generation
 * changed in the meantime.
 */
package app.interview

import cn.quavira.xm.network.ApiException
import cn.quavira.xm.network.accountId

public suspend fun InterviewViewModel.verifyLogin() {
    val generation = generation
    val existingToken = (settings).token()
    val existingPhone = (settings).phone() ?: ""
    if (!(settings).hasPrivacyConsent()) {
        asrState.value = AuthUiState(checking = false, phone = existingPhone)
        return
    }
    asrState.value = asrState.value.copy(privacyAccepted = true)
    if (existingToken.isNullOrBlank()) {
        asrState.value = AuthUiState(checking = false, phone = existingPhone, privacyAccepted = true)
        return
    }
    runCatching {
        val body = services.apiClient().verify(existingToken)
        if (generation == this.generation) {
            activateSession(accountId(body), existingToken, existingPhone)
        }
        if (generation == this.generation && (session != null &&
                (remainingPointsState).value == null)) {
            applyPointsBody(body)
        }
    }.onFailure { error ->
        if (generation != this.generation) return
        clearSession()
        // Only a 401 erases the saved token; any failure still clears the session and shows the
        // expiry message.
        if (error is ApiException && error.status == 401) {
            (settings).clearToken()
        }
        asrState.value = AuthUiState(checking = false, phone = existingPhone, privacyAccepted = true, message = "登录已过期，请重新验证")
    }
}
