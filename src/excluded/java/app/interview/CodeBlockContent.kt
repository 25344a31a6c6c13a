/*
 * Lets the runtime re-run CodeBlockView.show for one code block and line height, passing on the
 * captured changed bits rather than the caller's.
 */
package app.interview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.views.CodeBlockView

/** Recomposes [CodeBlockView.show] with the captured arguments. */
class CodeBlockContent(
    val code: CodeBlock,
    val lineHeight: Float,
    val changedBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        CodeBlockView.show(code, lineHeight, composer, updateChangedFlags(this.changedBits or 0x1))
    }
}
