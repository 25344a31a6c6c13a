/*
 * Logs out by first incrementing requestVersion, so an in-flight login drops its result. The state
 * then shows loading while the stored token is cleared, and loading ends afterwards.
 */
package app.i18n

class ClearTokenAction(private val viewModel: AppViewModel) {
    suspend fun run() {
        viewModel.requestVersion += 1L
        viewModel.resetError()
        viewModel.state.value = LoginUiState(
            loggedIn = false,
            phone = viewModel.state.value.phone,
            loading = true,
            loginEnabled = viewModel.state.value.loginEnabled
        )
        viewModel.settingsStore.clearToken()
        viewModel.state.value = viewModel.state.value.copy(loading = false)
    }
}
