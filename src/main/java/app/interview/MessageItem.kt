/*
 * One support-chat message, the row TranscriptItemList draws for the chat: the user's on the
 * right, the support team's on the left, with its text and attachment. An image attachment is
 * fetched through the view model and shown; tapping it hands the picture to onSelect.
 */
package app.interview

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AttachFile
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.interview.chat.SupportFormat
import cn.quavira.xm.ui.SupportMessageDto
import theme.ThemeDefaults

@Composable
fun MessageItem(vm: InterviewViewModel, message: SupportMessageDto, onSelect: (Any?) -> Unit) {
    val colors = ThemeDefaults.localColors.current
    val sizes = ThemeDefaults.localFontSizes.current
    // Only a sender of exactly "user" counts as mine; any other sender value gets the support
    // side's start alignment and muted colour.
    val mine = message.sender == "user"
    // The outer column fills the width, so its horizontal alignment is what puts the bubble at the
    // right or left edge.
    Column(Modifier.fillMaxWidth(), horizontalAlignment = if (mine) Alignment.End else Alignment.Start) {
        Column(
            Modifier.widthIn(max = 280.dp)
                .background(if (mine) colors.accentContainer else colors.surfaceMuted, RoundedCornerShape(colors.cornerRadius))
                .padding(colors.spacingMedium),
            verticalArrangement = Arrangement.spacedBy(colors.spacingSmall),
        ) {
            // A blank body draws no text, so an attachment-only message shows just its picture or
            // file row.
            if (message.body.isNotBlank()) {
                Text(message.body, color = colors.textPrimary, fontSize = sizes.body)
            }
            // produceState starts at null and reruns only when attachment.id changes, so the file
            // row shows until a picture is ready.
            message.attachment?.let { attachment ->
                val picture by produceState<ImageBitmap?>(null, attachment.id) {
                    // A non-image attachment is never fetched, so picture stays null and the name
                    // and size row is drawn.
                    if (attachment.isImage) {
                        // A thrown fetch becomes null through runCatching, and decodeByteArray
                        // gives null for bytes it cannot decode; both end on the file row.
                        value = runCatching { vm.supportAttachmentBytes(attachment.id) }.getOrNull()
                            ?.let { bytes -> BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap() }
                    }
                }
                // A delegated property cannot be smart-cast, so this local copy allows the null
                // check and gives the click handler a fixed bitmap.
                val shown = picture
                if (shown != null) {
                    // onSelect receives the decoded ImageBitmap itself.
                    Image(shown, attachment.name, Modifier.heightIn(max = 180.dp).clickable { onSelect(shown) })
                } else {
                    Row(horizontalArrangement = Arrangement.spacedBy(colors.spacingSmall), verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Outlined.AttachFile, null, Modifier.size(16.dp), colors.textSecondary)
                        Text(attachment.name + " · " + SupportFormat.formatSize(attachment.size), color = colors.textPrimary, fontSize = sizes.small)
                    }
                }
            }
        }
    }
}
