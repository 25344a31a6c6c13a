/*
 * Sends a support message for an account, first uploading an optional attachment and passing its
 * id along. It marks supportState as sending. On success it clears that flag and refreshes the
 * view model; on failure it records a friendly error. Both outcomes apply only while the same
 * account is still current.
 */
package app.interview

import cn.quavira.xm.network.ApiException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

class AttachmentSubmitCoroutine(
    private val viewModel: InterviewViewModel,
    private val attachment: UploadFile?,
    private val account: Account,
    private val text: String,
) {
    suspend operator fun invoke() {
        viewModel.supportState.update { it.copy(sending = true, error = null) }
        try {
            var attachmentId: Long? = null
            if (attachment != null) {
                val response = viewModel.api.supportUpload(
                    account.token,
                    attachment.bytes,
                    attachment.mime,
                    attachment.name,
                )
                // The id is read from the response's attachment.id; a missing or non-numeric id
                // yields null, which aborts the send with an error.
                attachmentId = response["attachment"]?.jsonObject?.get("id")?.jsonPrimitive?.longOrNull
                if (attachmentId == null) {
                    throw ApiException("附件上传失败，请重试。")
                }
            }
            viewModel.api.supportSend(account.token, text.trim(), attachmentId)
            // Only touch the state if the user has not switched accounts meanwhile
            if (viewModel.currentAccount === account) {
                viewModel.supportState.update { it.copy(sending = false) }
                viewModel.refresh()
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of showing an error.
            throw e
        } catch (e: Exception) {
            if (viewModel.currentAccount === account) {
                viewModel.supportState.update { it.copy(sending = false, error = friendlyMessage(e)) }
            }
        }
    }
}
