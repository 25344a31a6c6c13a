/*
 * Turns one constructor index into one fixed role. save writes an entity as a JSON string: index 0
 * writes a nullable KbEntry, and every other index writes a ProjectEntity. Content draws one fixed
 * piece of UI per index, either a prompt text, a session status panel or an icon. An instance
 * keeps its index for life, so the same object always saves and renders the same way.
 */
package app.i18n

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.UploadFile
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cn.quavira.xm.data.ProjectEntity
import cn.quavira.xm.ui.KbEntry
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * 对话框文案、状态面板、图标等零散 UI lambda，以及 KbEntry / ProjectEntity 的 Saver。
 */
private class PromptLambdas(private val index: Int) {

    // Saver：把条目序列化成 JSON 字符串保存。
    fun save(scope: SaverScope, value: Any?): Any? =
        when (index) {
            // Index 0 uses the nullable serializer, so a null entry is written as JSON null. Any
            // other index casts to a non-null ProjectEntity, so a null or differently typed value
            // there throws instead of saving.
            0 -> Json.encodeToString(KbEntry.serializer().nullable, value as KbEntry?)

            else -> Json.encodeToString(ProjectEntity.serializer(), value as ProjectEntity)
        }

    @Composable
    fun Content() {
        // Indices 13 and 14 show the same prompt, and 17 and 20 draw the same icon. Any index not
        // listed here, including 0 and 1, falls to the else branch.
        when (index) {
            2 -> Prompt("问答")

            3 -> Prompt("资料")

            4 -> Prompt("撤回隐私同意？")

            5 -> Prompt("将停止当前使用并退出登录。本机项目与历史仍保留在原账号下；这不会注销账号或删除云端资料。")

            6 -> Prompt("注销账号？")

            // The panel gets false as its first argument, takes the shared indicator and label,
            // and stretches to the full available width.
            7 -> SessionStatusPanel(
                false,
                SessionStatusIcons.indicator,
                SessionStatusTexts.label,
                Modifier.fillMaxWidth(),
            )

            8 -> Prompt("生成回答？")

            9 -> Prompt("结束本场面试？")

            10 -> Prompt("停止语音和回答生成，保留本场记录。")

            11 -> Prompt("删除项目？")

            12 -> Prompt("删除知识条目？")

            13, 14 -> Prompt("编辑面试资料（简历 / JD）…")

            15 -> UploadFileIcon()

            16 -> {
                // Only this icon sets an explicit white tint; the other icons keep the default
                // tint.
                IconImage(
                    TabIcons.close(),
                    contentDescription = text("关闭扫码"),
                    tint = Color.White,
                )
            }

            17 -> {
                IconImage(
                    FavoriteIcons.backToLatest(),
                    contentDescription = text("回到最新回答"),
                )
            }

            18 -> Prompt("断开电脑？")

            19 -> Prompt("断开后不再接收电脑的答案。之后可以一键重新连接这台电脑。")

            20 -> {
                IconImage(
                    FavoriteIcons.backToLatest(),
                    contentDescription = text("回到最新回答"),
                )
            }

            else -> Prompt("输入配对码")
        }
    }

    @Composable
    private fun UploadFileIcon() {
        // The Box centres the 22 dp icon. The null contentDescription marks it as decorative, so
        // accessibility services skip it.
        Box(contentAlignment = Alignment.Center) {
            IconImage(
                Icons.Outlined.UploadFile,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
            )
        }
    }
}
