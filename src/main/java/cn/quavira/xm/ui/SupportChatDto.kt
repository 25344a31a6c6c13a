package cn.quavira.xm.ui

import kotlinx.serialization.Serializable

// 客服会话及其消息列表。

@Serializable
data class SupportChatDto(
    val conversation: SupportConversationDto? = null,
    val messages: List<SupportMessageDto> = emptyList(),
)
