/*
 * Adapts a row control to a composable lambda that takes a composer and an int. Branch 0, set by
 * the first constructor, draws Controls.ActionRow with an onClick callback. Branch 1, set by the
 * second constructor, draws Controls.ToggleRow with a ScreenAction. Both paths pass changedFlags
 * with bit 1 set through I.d_2.Z.
 */
package app.ui

import components.Controls
import screens.ScreenAction

/**
 * The callback field holds either the click callback or the ScreenAction, and branch records which
 * one it is.
 */
class ComposableWrapper private constructor(
    @JvmField val branch: Int,
    @JvmField val modifier: U.q_2,
    @JvmField val callback: Function0<*>,
    @JvmField val enabled: Boolean,
    @JvmField val changedFlags: Int,
) : (Any?, Any?) -> Any? {
    constructor(
        modifier: U.q_2,
        onClick: Function0<*>,
        enabled: Boolean,
        changedFlags: Int,
    ) : this(0, modifier, onClick, enabled, changedFlags)

    constructor(
        modifier: U.q_2,
        enabled: Boolean,
        content: ScreenAction,
        changedFlags: Int,
    ) : this(1, modifier, content, enabled, changedFlags)

    override fun invoke(o: Any?, o2: Any?): Any? {
        val composer = o as I.r_2
        (o2 as Number).toInt()
        when (branch) {
            0 -> {
                val changed = I.d_2.Z(changedFlags or 1)
                Controls.ActionRow(
                    modifier,
                    callback,
                    enabled,
                    composer,
                    changed
                )
            }
            else -> {
                // The shared callback field is cast back to ScreenAction below; the cast holds
                // because only the second constructor selects this branch.
                val changed = I.d_2.Z(changedFlags or 1)
                Controls.ToggleRow(
                    modifier,
                    enabled,
                    callback as ScreenAction,
                    composer,
                    changed
                )
            }
        }
        return Unit
    }
}
