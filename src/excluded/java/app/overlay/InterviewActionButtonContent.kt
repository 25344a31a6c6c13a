/*
 * Renders one of seven icons for an action button, chosen by the kind fixed at construction and
 * tinted with the supplied color. Every branch has the same shape: it draws the icon unless the
 * flags masked with 11 equal 2 and the composer reports it may skip, and in that case it calls
 * skipToGroupEnd instead. Kind 4 builds its vector on first use and stores it in
 * SharedIcons.openInNew, so later invocations of any instance reuse it. Kind 5 dims its tint to
 * 0.6 alpha. Every kind above 5, and any negative kind, falls to the disconnect icon.
 */
package app.overlay

import app.answer.Composer
import app.answer.PathBuilder
import app.base.SharedIcons
import app.favorites.FavoriteIcons
import app.graphics.Colors
import app.graphics.SolidColor
import app.i18n.Localizer
import app.install.IconImage
import app.model.TabIcons
import app.settings.SettingsIcons
import app.vector.ImageVectorBuilder
import app.vector.VectorDefaults

/**
 * Holds only the selector and the tint, so one instance always draws the same icon in the same
 * color each time it is invoked.
 */
class InterviewActionButtonContent(
    private val kind: Int,
    private val tint: Long
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        val c = composer
        // Kinds 0 through 5 each have a branch; every other value, including negatives, selects
        // the else branch.
        when (kind) {
        0 -> {
            // When skipping is allowed, skipToGroupEnd keeps the content emitted earlier rather
            // than drawing again.
            if ((flags and 11) != 2 || !c.isSkipping()) {
                // Passes null where every other branch passes a localized label.
                IconImage(SettingsIcons.menuIcon(), null, null, tint, c, 48, 4)
            } else {
                c.skipToGroupEnd()
            }
        }
        1 -> {
            if ((flags and 11) != 2 || !c.isSkipping()) {
                IconImage(
                    TabIcons.closeIcon(),
                    Localizer.localize("继续面试"),
                    null,
                    tint,
                    c,
                    0,
                    4
                )
            } else {
                c.skipToGroupEnd()
            }
        }
        2 -> {
            if ((flags and 11) != 2 || !c.isSkipping()) {
                IconImage(
                    SettingsIcons.copyIcon(),
                    Localizer.localize("复制回答"),
                    null,
                    tint,
                    c,
                    0,
                    4
                )
            } else {
                c.skipToGroupEnd()
            }
        }
        3 -> {
            if ((flags and 11) != 2 || !c.isSkipping()) {
                IconImage(
                    SettingsIcons.pauseIcon(),
                    Localizer.localize("暂停面试"),
                    null,
                    tint,
                    c,
                    0,
                    4
                )
            } else {
                c.skipToGroupEnd()
            }
        }
        4 -> {
            if ((flags and 11) != 2 || !c.isSkipping()) {
                // Builds and caches the "open in new" icon on first use
                var icon = SharedIcons.openInNew
                // Only a call that finds the shared slot still null builds the path; after that
                // the stored vector is used directly.
                if (icon == null) {
                    val builder = ImageVectorBuilder("Outlined.OpenInNew", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = VectorDefaults.fillType
                    val fill = SolidColor(Colors.black)
                    val path = PathBuilder(1)
                    // The first subpath traces an open box in 24x24 viewport units: (19,19) to
                    // (5,19) to (5,5), right to (12,5), up to (12,3), back to (5,3), a rounded
                    // corner to (3,5), down to (3,19), and round to (5,21). It then runs to
                    // (19,21), rounds to (21,19), rises to (21,12), steps in to (19,12) and closes
                    // back at (19,19).
                    path.moveTo(19.0f, 19.0f)
                    path.horizontalLineTo(5.0f)
                    path.verticalLineTo(5.0f)
                    path.horizontalLineToRelative(7.0f)
                    path.verticalLineTo(3.0f)
                    path.horizontalLineTo(5.0f)
                    path.curveToRelative(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.verticalLineToRelative(14.0f)
                    path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                    path.horizontalLineToRelative(14.0f)
                    path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.verticalLineToRelative(-7.0f)
                    path.horizontalLineToRelative(-2.0f)
                    path.verticalLineToRelative(7.0f)
                    path.close()
                    // The second subpath is the arrow. It runs from (14,3) to (17.59,5), then down
                    // the diagonal to (7.76,14.83), across 1.41 each way to (9.17,16.24), back up
                    // to (19,6.41), and out to the frame (21,10), (21,3), (14,3).
                    path.moveTo(14.0f, 3.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineToRelative(3.59f)
                    path.lineToRelative(-9.83f, 9.83f)
                    path.lineToRelative(1.41f, 1.41f)
                    path.lineTo(19.0f, 6.41f)
                    path.verticalLineTo(10.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.verticalLineTo(3.0f)
                    path.horizontalLineToRelative(-7.0f)
                    path.close()
                    ImageVectorBuilder.addPath(builder, path.nodes, fill)
                    icon = builder.build()
                    // The vector is stored before it is drawn, so even this first call leaves it
                    // ready for the others.
                    SharedIcons.openInNew = icon
                }
                IconImage(
                    icon,
                    Localizer.localize("返回面试"),
                    null,
                    tint,
                    c,
                    0,
                    4
                )
            } else {
                c.skipToGroupEnd()
            }
        }
        5 -> {
            if ((flags and 11) != 2 || !c.isSkipping()) {
                // For example, a fully opaque tint is drawn at 60% opacity, while the hue stays
                // the same.
                IconImage(
                    TabIcons.closeIcon(),
                    Localizer.localize("关闭"),
                    null,
                    Colors.copyWithAlpha(0.6f, tint),
                    c,
                    0,
                    4
                )
            } else {
                c.skipToGroupEnd()
            }
        }
        else -> {
            // This branch catches every kind other than 0 through 5.
            if ((flags and 11) != 2 || !c.isSkipping()) {
                IconImage(
                    FavoriteIcons.disconnectIcon(),
                    Localizer.localize("断开电脑"),
                    null,
                    tint,
                    c,
                    0,
                    4
                )
            } else {
                c.skipToGroupEnd()
            }
        }
        }
    }
}
