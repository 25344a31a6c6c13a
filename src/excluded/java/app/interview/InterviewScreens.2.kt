/*
 * Provides two composables in the InterviewScreens object: a dialog that creates or edits a
 * KbEntry, and a full-screen loading indicator. The dialog keeps its three text fields in saveable
 * state keyed by the entry's id. It runs the caller's suspending save in a coroutine tied to the
 * composition and closes only when that save returns without throwing. While a save runs, a saving
 * flag blocks both buttons and dismissal from outside the dialog.
 */
package app.interview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import theme.ThemeDefaults.localColors as LocalAppColors
import theme.ThemeDefaults.localFontSizes as LocalAppTypography
import cn.quavira.xm.core.AnswerLanguage
import cn.quavira.xm.core.AnswerLength
import cn.quavira.xm.core.AnswerOrientation
import cn.quavira.xm.core.AnswerSettings
import cn.quavira.xm.core.AnswerStructure
import cn.quavira.xm.core.defaultAnswerLanguage
import cn.quavira.xm.ui.KbEntry
import kotlinx.coroutines.launch

// The rest of InterviewScreens.2.kt: second copies of KbEntryDialog (InterviewScreens.4.kt) and
// LoadingScreen (app/i18n/ConnectScreens.6.kt), which are built. ProjectEditor is in src/main/java.
object InterviewScreens {
    /**
     * An empty read-only map, so a lookup for any key returns null.
     */
    val InfoKey: Map<*, *> = emptyMap<Any, Any>()
    /**
     * Also empty, so it holds no permission states at all.
     */
    val FallbackPermissionStates: Map<*, *> = emptyMap<Any, Any>()

    /**
     * Passing a null entry opens the dialog for a new entry; a non-null entry pre-fills the fields
     * and switches the title text.
     */
    @Composable
    fun KbEntryDialog(
        entry: KbEntry?,
        onDismiss: () -> Unit,
        defaultCategory: String?,
        onSave: suspend (title: String, category: String, content: String) -> Unit,
    ) {
        val colors = LocalAppColors.current
        // Keyed by entry?.id, so showing an entry with a different id resets the field to that
        // entry's value, and the text also survives activity recreation.
        var title by rememberSaveable(entry?.id) { mutableStateOf(entry?.title ?: "") }
        // The category falls back first to defaultCategory and then to an empty field, so a new
        // entry can start inside the caller's current category.
        var category by rememberSaveable(entry?.id) { mutableStateOf(entry?.category ?: defaultCategory ?: "") }
        var content by rememberSaveable(entry?.id) { mutableStateOf(entry?.content ?: "") }
        // Plain remember, unlike the fields, so a pending-save flag or an error message is lost on
        // recreation.
        var saving by remember { mutableStateOf(false) }
        var error by remember { mutableStateOf<String?>(null) }
        // Leaving the composition cancels this scope, which also stops any save still running.
        val scope = rememberCoroutineScope()
        // Content above this length is not accepted
        val tooLong = content.length > 20000
        // Save needs all three conditions, for example a 20000-character content with a non-blank
        // title can be saved, but 20001 characters or a title of only spaces keeps the button
        // disabled.
        AlertDialog(
            onDismissRequest = { if (!saving) onDismiss() },
            confirmButton = {
                TextButton(
                    onClick = {
                        scope.launch {
                            // Setting this first disables both buttons and makes onDismissRequest
                            // a no-op until the save ends.
                            saving = true
                            // Clears the message from an earlier failed attempt before retrying.
                            error = null
                            try {
                                // Title and category are trimmed, but content is passed exactly as
                                // typed.
                                onSave(title.trim(), category.trim(), content)
                                // Reached only when onSave returns normally, so a failed save
                                // leaves the dialog open with the typed text intact.
                                onDismiss()
                            } catch (e: Exception) {
                                // The exception message may be null, in which case no error line
                                // is shown.
                                error = e.message
                            } finally {
                                // Runs after success and failure alike, so the buttons are always
                                // enabled again.
                                saving = false
                            }
                        }
                    },
                    enabled = !saving && !tooLong && title.isNotBlank(),
                ) { Text("保存") }
            },
            dismissButton = {
                TextButton(onClick = onDismiss, enabled = !saving) { Text("取消") }
            },
            title = {
                Text(if (entry == null) "新建条目" else "编辑条目", color = colors.primary)
            },
            text = {
                Column {
                    OutlinedTextField(value = title, onValueChange = { title = it }, label = { Text("标题") })
                    OutlinedTextField(value = category, onValueChange = { category = it }, label = { Text("分类") })
                    OutlinedTextField(value = content, onValueChange = { content = it }, label = { Text("内容") })
                    // Shown under the same condition that disables Save, so the user sees why the
                    // button is off.
                    if (tooLong) {
                        Text("内容过长", color = colors.textSecondary)
                    }
                    error?.let { Text(it, color = colors.textSecondary) }
                }
            },
            containerColor = colors.surface,
        )
    }

    /**
     * Fills the whole screen with the theme background and centers a spinner above a short label.
     */
    @Composable
    fun LoadingScreen() {
        val colors = LocalAppColors.current
        Box(
            Modifier
                .fillMaxSize()
                .background(colors.background),
            contentAlignment = Alignment.Center,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(color = colors.primary)
                // Puts 16dp between the spinner and its label.
                Spacer(Modifier.height(16.dp))
                Text(
                    text = "加载中…",
                    color = colors.textSecondary,
                    fontSize = LocalAppTypography.current.body,
                )
            }
        }
    }
}
