/*
 * Draws one of two end-of-interview icons in the theme's danger color, each with a localized
 * content description. Kind 0 uses a check mark that is built once from explicit path nodes and
 * cached in SettingsIcons.check. Every other kind uses TabIcons.endIcon. Both branches call
 * skipToGroupEnd instead of drawing when the composer reports it may skip.
 */
package app.overlay

import app.answer.Composer
import app.graphics.Colors
import app.graphics.SolidColor
import app.i18n.Localizer
import app.install.IconImage
import app.model.TabIcons
import app.settings.SettingsIcons
import theme.ColorTokens as Resources
import app.vector.CloseNode
import app.vector.ImageVectorBuilder
import app.vector.LineToNode
import app.vector.MoveToNode
import app.vector.RelativeLineToNode
import app.vector.VectorDefaults
import java.util.ArrayList

class InterviewEndIconContent(
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Both branches read dangerColor from this same Resources object.
     */
    private val resources: Resources = Resources

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                val c = composer
                val changed = flags
                if ((changed and 11) != 2 || !c.isSkipping()) {
                    // Builds and caches the check icon on first use
                    val icon = SettingsIcons.check ?: run {
                        val iconBuilder = ImageVectorBuilder("Outlined.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillPathList = VectorDefaults.fillType
                        val solidBrush = SolidColor(Colors.black)
                        val pathList = ArrayList<Any>(32).apply {
                            // The path in 24x24 units runs from (9,16.17) to (4.83,12), steps to
                            // (3.41,13.41), reaches the tip at (9,19), rises to (21,7), steps back
                            // to (19.59,5.59), and closes at the start, forming a check mark of
                            // even thickness.
                            add(MoveToNode(9.0f, 16.17f))
                            add(LineToNode(4.83f, 12.0f))
                            add(RelativeLineToNode(-1.42f, 1.41f))
                            add(LineToNode(9.0f, 19.0f))
                            add(LineToNode(21.0f, 7.0f))
                            add(RelativeLineToNode(-1.41f, -1.41f))
                            add(LineToNode(9.0f, 16.17f))
                            add(CloseNode.instance)
                        }
                        ImageVectorBuilder.addPath(iconBuilder, pathList, solidBrush)
                        iconBuilder.build().also { SettingsIcons.check = it }
                    }
                    val contentDesc = Localizer.localize("结束面试")
                    val translations = resources
                    IconImage(icon, contentDesc, null, translations.dangerColor, c, 3072, 4)
                } else {
                    c.skipToGroupEnd()
                }
                return
            }
            else -> {
                val c = composer
                val changed = flags
                if ((changed and 11) != 2 || !c.isSkipping()) {
                    val icon = TabIcons.endIcon()
                    // Non-zero kinds use a different localized label from kind 0, although both
                    // share the danger color.
                    val contentDesc = Localizer.localize("结束本场面试")
                    val translations = resources
                    IconImage(icon, contentDesc, null, translations.dangerColor, c, 3072, 4)
                } else {
                    c.skipToGroupEnd()
                }
                return
            }
        }
    }
}
