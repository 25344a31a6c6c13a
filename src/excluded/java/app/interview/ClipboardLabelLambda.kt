/*
 * Composable producer chosen by variant: variant 0 yields whatever KnowledgeBaseScreen() returns,
 * and any other variant yields a platform clipboard label string.
 */
package app.interview

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class ClipboardLabelLambda(
    private val actionType: Int,
    private val variant: Int
) {

    @Composable
    operator fun invoke(): Any {
        return when (variant) {
            0 -> {
                KnowledgeBaseScreen()
            }
            else -> {
                // actionType 1 to 4 map to the Android cut, copy, paste and select-all strings, so
                // 2 gives the copy label; any other value throws NullPointerException.
                val labelRes = when (actionType) {
                    1 -> android.R.string.cut
                    2 -> android.R.string.copy
                    3 -> android.R.string.paste
                    4 -> android.R.string.selectAll
                    else -> throw NullPointerException()
                }
                stringResource(labelRes)
            }
        }
    }
}
