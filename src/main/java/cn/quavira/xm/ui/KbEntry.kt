/*
 * Serializable record holding an id, a kind, a title and content.
 */
package cn.quavira.xm.ui

import kotlinx.serialization.Serializable

@Serializable
data class KbEntry(val id: Long, val kind: String, val title: String, val content: String)
