/*
 * Login screen state: it starts in checking mode, logged out, with no phone, message or code send
 * time.
 */
package app.interview

data class AuthUiState(
    val checking: Boolean = true,
    val loggedIn: Boolean = false,
    val phone: String = "",
    val busy: Boolean = false,
    val message: String? = null,
    val privacyAccepted: Boolean = false,
    val codeSentAt: Long? = null,  // 验证码发送时刻
)
