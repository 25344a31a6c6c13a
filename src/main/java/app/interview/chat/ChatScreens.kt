/*
 * The support chat (联系客服), opened from the about card: the conversation with the support team
 * (InterviewViewModel.support) with its placeholders (ChatPlaceholderContent), a message with an
 * optional image or file (at most 8 MB, read by UriBytesReader), retry and close. While it is
 * shown the view model polls the chat; leaving it stops the polling.
 */
package app.interview.chat

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Send
import androidx.compose.material.icons.outlined.AttachFile
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.i18n.UriBytesReader
import app.interview.ChatPlaceholderContent
import app.interview.InterviewViewModel
import app.interview.LocalizedText
import app.interview.MessageItem
import app.interview.UploadFile
import app.interview.friendlyMessage
import app.interview.localize
import interview.ui.ErrorMessage
import interview.ui.IconChip
import java.net.URLConnection
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.ThemeDefaults
import theme.WeightPresets

object SupportAttachments {
    /** What the file button offers; the image button picks images alone. */
    val ALLOWED_MIME_TYPES = arrayOf("image/*", "application/pdf", "text/plain", "application/json")
}

object SupportFormat {
    /** A byte count as "512 B", "12 KB" or "1.5 MB". */
    fun formatSize(size: Long): String = when {
        // Below a megabyte, sizes are cut down, not rounded: 1023 gives "1023 B", 1536 gives "1
        // KB" and 1572864 gives "1.5 MB". Locale.ROOT keeps the dot as decimal separator whatever
        // the device's language.
        size < 1024 -> "$size B"
        size < 1024 * 1024 -> "${size / 1024} KB"
        else -> String.format(Locale.ROOT, "%.1f MB", size / 1048576.0)
    }
}

object ChatScreens {
    /**
     * The chat, full size: header with close, the messages, the error with retry, the picked
     * attachment, and the input row (file, image, text, send). Sending needs a signed-in account,
     * text or an attachment, and no send or file read in progress.
     */
    @Composable
    fun ChatSection(viewModel: InterviewViewModel, loggedIn: Boolean, onClose: () -> Unit, modifier: Modifier = Modifier) {
        val theme = ThemeDefaults.localColors.current
        val sizes = ThemeDefaults.localFontSizes.current
        // Recomposes the chat on every emission of viewModel.support. Messages, loading, sending,
        // status and the chat's error all come from here.
        val state by viewModel.support.collectAsState()
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val listState = rememberLazyListState()
        // Only the draft is saveable, so it survives a configuration change, while a picked
        // attachment and the local error are lost with it.
        val draft = rememberSaveable { mutableStateOf("") }
        // A file that could not be read; it wins over the chat's own error.
        val error = remember { mutableStateOf<String?>(null) }
        // Set only by a successful read in pick, and cleared by the remove chip or by a send that
        // went out.
        val attachment = remember { mutableStateOf<UploadFile?>(null) }
        // True while a picked file is read; it blocks sending but not picking another file.
        val reading = remember { mutableStateOf(false) }
        // Set before the send coroutine starts and cleared when sendSupportMessage returns. The
        // button therefore stays disabled and shows the spinner around the whole call, not only
        // while state.sending is true.
        val submitting = remember { mutableStateOf(false) }
        // The picture a message's image was tapped for, shown large until tapped again.
        val selected = remember { mutableStateOf<Any?>(null) }
        // Keyed on viewModel: entering the screen refreshes the chat and leaving it calls
        // closeSupportChat. A new viewModel disposes the old one before refreshing.
        DisposableEffect(viewModel) {
            viewModel.refresh()
            onDispose { viewModel.closeSupportChat() }
        }
        // System back closes the chat through onClose instead of the activity's own back handling.
        BackHandler(onBack = onClose)
        // Keyed on the count, so it scrolls to the last message when messages are added or
        // removed, but not when one changes in place.
        LaunchedEffect(state.messages.size) {
            if (state.messages.isNotEmpty()) listState.scrollToItem(state.messages.lastIndex)
        }
        // Shared by both pickers; a null uri, as when the picker is dismissed, does nothing. The
        // old error is cleared first, and cancellation is rethrown so leaving the screen is not
        // shown as a read failure. reading is reset in every case.
        val pick: (Uri?) -> Unit = { uri ->
            if (uri != null) scope.launch {
                reading.value = true
                error.value = null
                try {
                    attachment.value = readAttachment(context.contentResolver, uri)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    error.value = friendlyMessage(e)
                } finally {
                    reading.value = false
                }
            }
        }
        val files = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), pick)
        val media = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), pick)
        // For example, a signed-in user with a draft of spaces and no attachment cannot send; the
        // same user with an attachment can.
        val canSend = loggedIn && (draft.value.isNotBlank() || attachment.value != null) &&
            !state.sending && !submitting.value && !reading.value
        // Both the keyboard's send action and the send button call this. It does nothing unless
        // canSend held at the last composition.
        val send = {
            if (canSend) {
                submitting.value = true
                scope.launch {
                    // A send that went out clears the draft, the error and the attachment
                    // (FormResetCoroutine); a failed one keeps them for another try.
                    if (viewModel.sendSupportMessage(draft.value, attachment.value)) {
                        draft.value = ""
                        error.value = null
                        attachment.value = null
                    }
                    // Reset whether or not the send went out, which enables the button again.
                    submitting.value = false
                }
            }
        }
        Surface(modifier.fillMaxSize(), color = theme.background) {
            // imePadding keeps the input row above the soft keyboard.
            Column(Modifier.fillMaxSize().imePadding()) {
                Row(Modifier.fillMaxWidth().padding(theme.spacingLg, theme.spacingMd), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        LocalizedText("联系客服", color = theme.textPrimary, fontSize = sizes.title, fontWeight = WeightPresets.boldWeight)
                        LocalizedText("直接在这里和客服对话", color = theme.textSecondary, fontSize = sizes.body)
                    }
                    IconChip(Icons.Outlined.Close, localize("关闭"), tint = null, onClick = onClose)
                }
                HorizontalDivider(thickness = 0.5.dp, color = theme.divider)
                LazyColumn(
                    Modifier.weight(1f).fillMaxWidth().background(theme.surface),
                    listState,
                    PaddingValues(theme.spacingLg),
                    verticalArrangement = Arrangement.spacedBy(theme.spacingMd),
                ) {
                    // The loading row and the empty hint stand only for an empty chat.
                    if (state.messages.isEmpty()) {
                        // With no messages, the single item is the spinner while loading and
                        // ChatPlaceholderContent(0) otherwise. Its result is a composable, hence
                        // the trailing call.
                        item { if (state.loading) CircularProgressIndicator() else ChatPlaceholderContent(0, theme, sizes)() }
                    }
                    // Keys are message ids, which LazyColumn requires to be unique. They keep each
                    // row's state when messages are inserted.
                    items(state.messages, key = { it.id }) { message ->
                        MessageItem(viewModel, message, remember { { value: Any? -> selected.value = value } })
                    }
                    // A closed chat adds ChatPlaceholderContent(1) after its messages, which stay
                    // shown.
                    if (state.status == "closed") {
                        item { ChatPlaceholderContent(1, theme, sizes)() }
                    }
                }
                (error.value ?: state.error)?.let { message ->
                    ErrorMessage(localize(message), onRetry = { error.value = null; viewModel.refresh() }, Modifier.padding(theme.spacingLg, theme.spacingSm))
                }
                // The picked attachment shows its name, cut to one line, and its size from
                // formatSize.
                attachment.value?.let { file ->
                    Row(
                        Modifier.fillMaxWidth().padding(theme.spacingLg, theme.spacingSm)
                            .background(theme.surface, RoundedCornerShape(theme.cornerRadius)).padding(theme.spacingMd, theme.spacingSm),
                        horizontalArrangement = Arrangement.spacedBy(theme.spacingMd),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(Icons.Outlined.AttachFile, null, Modifier.size(16.dp), theme.textSecondary)
                        Column(Modifier.weight(1f)) {
                            Text(file.name, color = theme.textPrimary, fontSize = sizes.body, maxLines = 1, overflow = TextOverflow.Ellipsis)
                            Text(SupportFormat.formatSize(file.bytes.size.toLong()), color = theme.textMuted, fontSize = sizes.small)
                        }
                        IconChip(Icons.Outlined.Close, localize("移除附件"), tint = null) { attachment.value = null }
                    }
                }
                if (reading.value) {
                    LocalizedText("正在读取文件…", Modifier.padding(horizontal = theme.spacingLg), color = theme.textMuted, fontSize = sizes.body)
                }
                if (!loggedIn) {
                    LocalizedText("登录后才能联系在线客服。", Modifier.padding(horizontal = theme.spacingLg), color = theme.textMuted, fontSize = sizes.body)
                }
                Row(
                    Modifier.fillMaxWidth().padding(theme.spacingLg),
                    horizontalArrangement = Arrangement.spacedBy(theme.spacingSm),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // The pickers need only a signed-in account and no send in progress. A pick
                    // during a read starts a second read, and whichever finishes last sets the
                    // attachment.
                    val picking = loggedIn && !state.sending
                    IconChip(Icons.Outlined.AttachFile, localize("文件"), picking, null) { files.launch(SupportAttachments.ALLOWED_MIME_TYPES) }
                    IconChip(Icons.Outlined.Image, localize("图片"), picking, null) { media.launch("image/*") }
                    // Disabled when signed out. The keyboard's send action calls send, which
                    // checks canSend itself.
                    OutlinedTextField(
                        draft.value,
                        { draft.value = it },
                        Modifier.weight(1f),
                        enabled = loggedIn,
                        placeholder = { LocalizedText("输入消息…") },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                        keyboardActions = KeyboardActions(onSend = { send() }),
                        maxLines = 4,
                    )
                    // The circle takes the accent colour only when sending is possible. While a
                    // send runs, the spinner replaces the send chip.
                    Box(Modifier.size(48.dp).clip(CircleShape).background(if (canSend) theme.accent else theme.surface), contentAlignment = Alignment.Center) {
                        if (state.sending || submitting.value) {
                            CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                        } else {
                            IconChip(Icons.AutoMirrored.Outlined.Send, localize("发送"), canSend, if (canSend) theme.onAccent else null, send)
                        }
                    }
                }
            }
        }
        (selected.value as? ImageBitmap)?.let { picture ->
            Dialog(onDismissRequest = { selected.value = null }) {
                // Tapping the picture or dismissing the dialog clears selected. Values that are
                // not an ImageBitmap never open the dialog.
                Image(picture, null, Modifier.fillMaxWidth().clickable { selected.value = null })
            }
        }
    }

    /** A picked file with its name and type; UriBytesReader refuses one over 8 MB. */
    private suspend fun readAttachment(resolver: ContentResolver, uri: Uri): UploadFile {
        // UriBytesReader runs as the block of withContext on Dispatchers.IO. Its failure, such as
        // a file over 8 MB, propagates to pick, which shows it through friendlyMessage.
        @Suppress("UNCHECKED_CAST")
        val bytes = withContext(Dispatchers.IO, UriBytesReader(resolver, uri, null) as suspend CoroutineScope.() -> ByteArray)
        // The name comes from the provider's DISPLAY_NAME. If the query fails or gives nothing,
        // the part of the last path segment after its last '/' is used, so
        // "primary:Download/a.pdf" gives "a.pdf". A uri with no path gives "attachment".
        val name = runCatching {
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
        }.getOrNull() ?: uri.lastPathSegment?.substringAfterLast('/') ?: "attachment"
        // The type is the provider's; otherwise it is guessed from the name's extension, and
        // failing that it is application/octet-stream.
        val mime = resolver.getType(uri) ?: URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream"
        return UploadFile(name, mime, bytes)
    }
}
