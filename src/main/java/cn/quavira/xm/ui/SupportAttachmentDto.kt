/*
 * Serializable attachment record; every field has a default, so JSON missing any key still
 * decodes.
 */
package cn.quavira.xm.ui

import kotlinx.serialization.Serializable

@Serializable
data class SupportAttachmentDto(
    val id: Long = 0,
    val name: String = "",
    val mime: String = "",
    val size: Long = 0,
    val isImage: Boolean = false,
    val url: String = "",
)
