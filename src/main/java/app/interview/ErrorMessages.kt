/*
 * Turns request failures into user-facing text, and also holds an email pattern and a set of two
 * viewer modes. An ApiException shown in English maps its server code to a fixed English sentence.
 * Every other case falls back to the exception's message through localizeNullable, then to a
 * localized generic text, which differs for API failures and other throwables. The top-level
 * friendlyMessage enters the object's scope so that the Throwable extension can be called.
 */
package app.interview

import cn.quavira.xm.network.ApiException
import java.util.regex.Pattern

object ErrorMessages {
    val viewerAndSettingsScreens: Set<ViewerMode> = setOf(ViewerMode.Viewer, ViewerMode.Settings)

    private val EmailRegex = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    /**
     * 英文界面下按服务端错误码给出英文提示；其余情况回退到本地化的异常信息或通用文案。
     */
    private fun ApiException.messageFor(): String {
        val code = this.code
        // English mappings apply only when the language is en and the code is non-blank. An
        // unlisted code falls through to the fallback below.
        if (LanguageManager.getLanguage() == "en" && !code.isNullOrBlank()) {
            when (code) {
                "server_error" -> return "Something went wrong. Please try again."
                "code_expired" -> return "The verification code expired. Request a new one."
                "email_send_failed" -> return "Couldn't send the code email. Try again later."
                "ip_rate_10min" -> return "Too many requests. Try again in 10 minutes."
                "ip_rate_daily" -> return "Today's code limit has been reached. Try again tomorrow."
                "code_cooldown" -> return "Please wait a moment before requesting another code."
                "identity_daily" -> return "This email has reached today's code limit. Try again tomorrow."
                "invalid_code" -> return "The verification code is incorrect or expired."
                "invalid_email" -> return "Enter a valid email address."
                "invalid_phone" -> return "Enter a valid phone number."
                "email_not_configured" -> return "Email sign-in isn't available right now. Contact support@app.example."
                "ip_banned" -> return "This network is temporarily restricted. Try again later."
            }
        }
        // Uses the localized server message when localizeNullable gives a non-null result, and
        // otherwise the localized generic request-failure text.
        return localizeNullable(this.message) ?: localize("请求失败")
    }

    /** 按失败类型返回提示文案：ApiException 走错误码映射，其余回退到异常信息或网络异常提示。 */
    fun Throwable.messageFor(): String = when (this) {
        is ApiException -> messageFor()
        else -> localizeNullable(this.message) ?: localize("网络不可用，请稍后重试")
    }
}

/** The message the screens show for a failed request (the view model's name for messageFor). */
fun friendlyMessage(error: Throwable): String = with(ErrorMessages) { error.messageFor() }
