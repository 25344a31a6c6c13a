/*
 * A serializable support conversation record; missing fields decode to id 0 and status "open".
 */
package cn.quavira.xm.ui

import kotlinx.serialization.Serializable

@Serializable
data class SupportConversationDto(
    val id: Long = 0,
    val status: String = "open",
)
