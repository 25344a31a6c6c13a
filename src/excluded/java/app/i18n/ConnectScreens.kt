/*
 * Static lookup tables for navigation and settings screens: each NavTab maps to an outlined icon,
 * a filled icon and a label, and lists hold settings categories and selectable languages. All
 * values are fixed when the object initializes and never change. The three tab maps cover the same
 * six tabs, so a new NavTab needs an entry in each, or its map lookup returns null.
 */
package app.i18n

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Book
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.Book
import androidx.compose.material.icons.outlined.Computer
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Mic
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.ui.graphics.vector.ImageVector

// Static lookup tables: the main navigation tabs, the outlined and filled tab
// icons, the tab labels, the settings categories with their indexes and the
// selectable languages.
object ConnectScreens {
    /**
     * A set of four tabs that leaves out Viewer and Settings, so a membership check separates
     * those two from the rest.
     */
    val countryCodes: Set<NavTab> = setOf(NavTab.Interview, NavTab.Materials, NavTab.History, NavTab.Favorites)

    // Icons for tabs that are not selected.
    val icons: Map<NavTab, ImageVector> = mapOf(
        NavTab.Viewer to Icons.Outlined.Computer,
        NavTab.Interview to Icons.Outlined.Mic,
        NavTab.Materials to Icons.Outlined.Book,
        NavTab.History to Icons.Outlined.History,
        NavTab.Favorites to Icons.Outlined.FavoriteBorder,
        NavTab.Settings to Icons.Outlined.Settings
    )

    // Icons for the selected tab.
    val selectedIcons: Map<NavTab, ImageVector> = mapOf(
        NavTab.Viewer to Icons.Filled.Computer,
        NavTab.Interview to Icons.Filled.Mic,
        NavTab.Materials to Icons.Filled.Book,
        NavTab.History to Icons.Filled.History,
        NavTab.Favorites to Icons.Filled.Favorite,
        NavTab.Settings to Icons.Filled.Settings
    )

    /**
     * Label strings are written as Unicode escapes, one per tab, in the same tab order as both
     * icon maps.
     */
    val labels: Map<NavTab, String> = mapOf(
        NavTab.Viewer to "\u770b\u7b54\u6848",
        NavTab.Interview to "\u53cc\u624b\u673a",
        NavTab.Materials to "\u8d44\u6599",
        NavTab.History to "\u56de\u770b",
        NavTab.Favorites to "\u6536\u85cf",
        NavTab.Settings to "\u8bbe\u7f6e"
    )

    /**
     * Category names pair by position with categoryIndexes.
     */
    val primaryRoutes: List<String> = listOf("通用", "账户", "关于")

    /**
     * Index i belongs to primaryRoutes[i], so both lists must keep the same length and order.
     */
    val categoryIndexes: List<Int> = listOf(0, 1, 2)

    /**
     * Each pair is an ISO 639-1 language code with that language's name written in its own script.
     */
    val allRoutes: List<Pair<String, String>> = listOf(
        "zh" to "简体中文",
        "en" to "English",
        "ja" to "日本語",
        "ko" to "한국어",
        "de" to "Deutsch",
        "es" to "Español",
        "fr" to "Français",
        "it" to "Italiano",
        "ru" to "Русский"
    )
}
