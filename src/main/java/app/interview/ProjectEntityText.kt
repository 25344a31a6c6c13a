/*
 * Shows a project's name, or, when v is 0, a warning that deleting it irreversibly removes its
 * local data.
 */
package app.interview

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cn.quavira.xm.data.ProjectEntity

/** [v] 为 0 时显示删除 [ent] 的确认说明，否则只显示其名称。 */
@Composable
fun ProjectEntityText(v: Int, ent: ProjectEntity) {
    when (v) {
        0 -> Text("「${ent.name}」的本机面试历史和收藏也将删除，无法恢复。")
        else -> Text(ent.name)
    }
}
