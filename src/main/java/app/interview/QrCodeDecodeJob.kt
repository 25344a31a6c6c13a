package app.interview

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.decodeQrFromUri
import pairing.PairingParser
import pairing.PairingPayload
import app.interview.LanguageManager

/**
 * Decodes the PC pairing QR code from a picked image and passes it to [onResult],
 * or reports in [messageState] that the image holds none.
 */
class QrCodeDecodeJob(
    /** Called with the decoded payload. */
    private val onResult: (PairingPayload) -> Unit,
    private val context: Context,
    /** Image picked from the system file picker. */
    private val uri: Uri,
    /** Status message. */
    private val messageState: MutableState<String?>,
) {
    suspend operator fun invoke() {
        // Decoding runs off the main thread.
        val decoded = withContext(Dispatchers.Default) { decodeQrCode(context, uri) }
        // Any null result shows the same message, and onResult is not called.
        if (decoded == null) {
            // The language is looked up, but the message is shown in Chinese either way.
            LanguageManager.getLanguage()
            messageState.value = "这张图片里没有小面电脑端的二维码"
        } else {
            // This runs in the caller's context after withContext returns, not on Default.
            onResult(decoded)
        }
    }
}

/**
 * The QR text of the picked image (decodeQrFromUri) as a pairing payload: null when the image
 * cannot be read, holds no QR code, or the parser refuses its text.
 */
internal fun decodeQrCode(context: Context, uri: Uri): PairingPayload? =
    runCatching { decodeQrFromUri(context, uri) }.getOrNull()?.let(PairingParser::parsePayload)
