/*
 * No-argument action asking onToggle to set the item's favorite flag to its opposite.
 */
package app.interview

import cn.quavira.xm.core.QaItem

private class FavoriteToggleAction(
    private val onToggle: (QaItem, Boolean) -> Unit,
    private val item: QaItem,
) : () -> Unit {
    override fun invoke() {
        onToggle(item, !item.favorite)
    }
}
