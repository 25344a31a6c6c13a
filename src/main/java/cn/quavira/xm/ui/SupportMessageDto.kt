/*
 * A serializable support chat message; the JSON keys conversation_id and created_at map to
 * camelCase properties, and absent fields take the defaults.
 */
package cn.quavira.xm.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SupportMessageDto(
    val id: Long = 0,
    @SerialName("conversation_id") val conversationId: Long = 0,
    val sender: String = "",
    val body: String = "",
    val attachment: SupportAttachmentDto? = null,
    @SerialName("created_at") val createdAt: String = "",
)
