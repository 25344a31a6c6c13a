/*
 * Collects shared lambdas for the interview UI. Two of them turn a KbEntry, which may be null, or
 * a ProjectEntity into JSON strings with kotlinx.serialization. The rest are composable slots that
 * show fixed localized text or icons for tabs, dialog titles and dialog bodies. The upload icon is
 * built from path data on first use and kept in a private field, so later compositions reuse the
 * same ImageVector.
 */
package app.interview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import app.session.ui.showExpandableContent
import cn.quavira.xm.data.ProjectEntity
import cn.quavira.xm.ui.KbEntry
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

/**
 * Savers and composable content slots used by the interview screens.
 */
object InterviewUiLambdas {
    /**
     * The nullable serializer lets a null entry encode as the JSON literal null instead of
     * failing, so the saved value is always a String.
     */
    val saveKbEntry: SaverScope.(KbEntry?) -> Any? = { entry ->
        Json.encodeToString(KbEntry.serializer().nullable, entry)
    }

    /**
     * Only a non-null project is accepted, and it is encoded with the default Json instance, so
     * reading it back needs a matching configuration.
     */
    val saveProject: SaverScope.(ProjectEntity) -> Any? = { project ->
        Json.encodeToString(ProjectEntity.serializer(), project)
    }

    val qaTabLabel: @Composable () -> Unit = {
        LocalizedText("问答")
    }

    val materialsTabLabel: @Composable () -> Unit = {
        LocalizedText("资料")
    }

    val withdrawConsentTitle: @Composable () -> Unit = {
        LocalizedText("撤回隐私同意？")
    }

    val withdrawConsentText: @Composable () -> Unit = {
        LocalizedText("将停止当前使用并退出登录。本机项目与历史仍保留在原账号下；这不会注销账号或删除云端资料。")
    }

    val deleteAccountTitle: @Composable () -> Unit = {
        LocalizedText("注销账号？")
    }

    /**
     * Passes QaLambdas.expandableHeader and SessionLambdas.expandableBody as the header and body
     * slots, with false as the first argument, and stretches the block to full width.
     */
    val expandableContent: @Composable () -> Unit = {
        showExpandableContent(false, QaLambdas.expandableHeader, SessionLambdas.expandableBody, Modifier.fillMaxWidth())
    }

    val generateAnswerTitle: @Composable () -> Unit = {
        LocalizedText("生成回答？")
    }

    val endInterviewTitle: @Composable () -> Unit = {
        LocalizedText("结束本场面试？")
    }

    val endInterviewText: @Composable () -> Unit = {
        LocalizedText("停止语音和回答生成，保留本场记录。")
    }

    val deleteProjectTitle: @Composable () -> Unit = {
        LocalizedText("删除项目？")
    }

    val deleteKbEntryTitle: @Composable () -> Unit = {
        LocalizedText("删除知识条目？")
    }

    val editMaterialsLabel: @Composable () -> Unit = {
        LocalizedText("编辑面试资料（简历 / JD）…")
    }

    /**
     * Shows the same text as editMaterialsLabel.
     */
    val editMaterialsHint: @Composable () -> Unit = {
        LocalizedText("编辑面试资料（简历 / JD）…")
    }

    val uploadIcon: @Composable () -> Unit = {
        Box(contentAlignment = Alignment.l) {
            // A null content description marks the upload icon as decorative. The 22dp size scales
            // the 24-unit viewport down slightly.
            Icon(uploadFileIcon(), null, Modifier.size(22.dp))
        }
    }

    /**
     * Unlike uploadIcon, this icon gets a spoken description that is passed through localize.
     */
    val closeScanIcon: @Composable () -> Unit = {
        Icon(OutlinedIcons.closeIcon(), contentDescription = localize("关闭扫码"), tint = Color.c)
    }

    val backToLatestIcon: @Composable () -> Unit = {
        Icon(OutlinedIcons.backToLatestIcon(), contentDescription = localize("回到最新回答"))
    }

    val disconnectComputerTitle: @Composable () -> Unit = {
        LocalizedText("断开电脑？")
    }

    val disconnectComputerText: @Composable () -> Unit = {
        LocalizedText("断开后不再接收电脑的答案。之后可以一键重新连接这台电脑。")
    }

    /**
     * Draws the same icon with the same description as backToLatestIcon, but as a separate lambda
     * instance.
     */
    val backToLatestIconAlt: @Composable () -> Unit = {
        Icon(OutlinedIcons.backToLatestIcon(), contentDescription = localize("回到最新回答"))
    }

    val pairingCodeLabel: @Composable () -> Unit = {
        LocalizedText("输入配对码")
    }

    // Built once, then reused.
    private var cachedUploadFileIcon: ImageVector? = null

    /**
     * Returns the cached vector if one exists. Otherwise it builds a 24×24dp vector over a 24-unit
     * viewport, filled black, from one path made of three subpaths.
     */
    private fun uploadFileIcon(): ImageVector {
        cachedUploadFileIcon?.let { return it }
        val builder = ImageVector.Builder(
            name = "Outlined.UploadFile",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false,
        )
        builder.addPath(
            pathData = PathBuilder().apply {
                // The first subpath is the page outline. It runs from (14,2) left to x=6, curves
                // down the left side to y=20, goes right to x=18 and up to y=8, then cuts
                // diagonally back to (14,2) to form the folded corner.
                moveTo(14f, 2f)
                horizontalLineTo(6f)
                curveTo(4.9f, 2f, 4.01f, 2.9f, 4.01f, 4f)
                lineTo(4f, 20f)
                curveToRelative(0f, 1.1f, 0.89f, 2f, 1.99f, 2f)
                horizontalLineTo(18f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineTo(8f)
                lineTo(14f, 2f)
                close()
                // The second subpath traces the inner page: (18,20) to (6,20), up to (6,4), right
                // 7 to x=13, down 5 to y=9, right 5 to x=18, then down to 20. It runs opposite to
                // the outer outline, so the default fill rule leaves it hollow.
                moveTo(18f, 20f)
                horizontalLineTo(6f)
                verticalLineTo(4f)
                horizontalLineToRelative(7f)
                verticalLineToRelative(5f)
                horizontalLineToRelative(5f)
                verticalLineTo(20f)
                close()
                // The third subpath is the upload arrow. Its tip is at (12.01,11) and its wings
                // end at (8,15.01) and (16,15.01). The shaft spans x 11–13 and runs from y 14.84
                // down to y 19.
                moveTo(8f, 15.01f)
                lineToRelative(1.41f, 1.41f)
                lineTo(11f, 14.84f)
                verticalLineTo(19f)
                horizontalLineToRelative(2f)
                verticalLineToRelative(-4.16f)
                lineToRelative(1.59f, 1.59f)
                lineTo(16f, 15.01f)
                lineTo(12.01f, 11f)
                lineTo(8f, 15.01f)
                close()
            }.nodes,
            fill = SolidColor(Color.Black),
        )
        // also stores the built vector in the cache before returning it, so every later call takes
        // the early return.
        return builder.build().also { cachedUploadFileIcon = it }
    }
}
