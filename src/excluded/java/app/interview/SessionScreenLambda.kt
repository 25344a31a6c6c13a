/*
 * Holds every argument for one of two session composables and replays that call from a composer.
 * Branch 0 calls SessionScreen, and any other branch calls SessionLayout. Both calls receive the
 * same captured values, but in a different order. Several loosely typed fields are cast to the
 * type each callee expects at that position. The stored changed flags always get bit 0 set.
 * defaultFlags go straight to SessionScreen but through updateChangedFlags for SessionLayout.
 */
package app.interview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.session.ui.ScreenState
import app.session.ui.ScreenStore
import app.session.ui.SessionLayout
import app.session.ui.SessionScreen
import cn.quavira.xm.core.SessionSnapshot

private class SessionScreenLambda(
    private val branch: Int,
    private val store: ScreenStore,
    private val snapshot: SessionSnapshot,
    private val extras: Map<*, *>,
    private val ratio: Float,
    private val theme: Function1<*, *>,
    private val onClick: () -> Unit,
    private val onBack: () -> Unit,
    private val onOpen: Function<*>,
    private val onSelect: () -> Unit,
    private val navController: (Any?, Any?) -> Unit,
    private val onDismiss: K2.d_2,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val onEvent: Any,
    private val state: () -> Unit
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (branch) {
            // In this branch theme becomes a suspending call that returns a success flag and a
            // message, onOpen a one-argument callback and onEvent the screen state. SessionLayout
            // instead receives theme as a one-argument callback, onOpen as a no-argument callback
            // and onEvent as its Modifier.
            0 -> SessionScreen(
                store,
                snapshot,
                ratio,
                theme as suspend () -> Pair<Boolean, String>,
                onClick,
                onBack,
                onOpen as (Any?) -> Unit,
                onSelect,
                onDismiss,
                navController,
                extras,
                onEvent as ScreenState,
                state,
                composer,
                updateChangedFlags(changedFlags or 0b1),
                defaultFlags
            )
            else -> SessionLayout(
                store,
                snapshot,
                extras,
                ratio,
                onDismiss,
                navController,
                onClick,
                onBack,
                onSelect,
                theme as (Any?) -> Unit,
                state,
                onOpen as () -> Unit,
                onEvent as Modifier,
                composer,
                updateChangedFlags(changedFlags or 0b1),
                updateChangedFlags(defaultFlags)
            )
        }
    }
}
