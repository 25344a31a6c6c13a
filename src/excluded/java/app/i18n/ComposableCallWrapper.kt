/*
 * Adapts two stored values into a composable lambda that renders one of three contents chosen by
 * tag, passing the composer through.
 */
package app.i18n

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.dispatch.ActionDispatcher
import app.favorites.FavoriteIcons
import app.model.TabIcons

class ComposableCallWrapper(private val first: () -> Any?, private val second: () -> Any?, private val changedFlags: Int, private val tag: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The low bit is set on the saved flags before updateChangedFlags remaps them. The changed
        // argument passed in is not used.
        val mask = updateChangedFlags(changedFlags or 1)
        when (tag) {
            0 -> ConnectScreens.Content(first as ScreenAction, second as ActionDispatcher, composer, mask)
            1 -> FavoriteIcons.Content(first, second, composer, mask)
            else -> TabIcons.Content(first, second as ScreenAction, composer, mask)
        }
    }
}
