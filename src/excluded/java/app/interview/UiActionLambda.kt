/*
 * Packs several screen actions into one zero-argument function whose four untyped slots are cast
 * according to branch. Branch 1 selects a KbEntry, and branch 2 passes a ProjectEntity to a
 * callback and then resets states. Branch 4 reassigns fields of its state argument only when the
 * first two arguments differ from the stored ones. The last branch returns true, while every other
 * branch returns Unit.
 */
package app.interview

import androidx.compose.runtime.MutableState
import cn.quavira.xm.data.ProjectEntity
import cn.quavira.xm.ui.KbEntry

/**
 * Callbacks of the interview screen; [branch] selects the action.
 */
class UiActionLambda(private val firstArg: Any?, private val fourthArg: Any?, private val secondArg: Any?, private val thirdArg: Any?, private val branch: Int) : () -> Any {
    /**
     * The argument order differs from the primary constructor: the flag goes to fourthArg and the
     * selection state to secondArg, matching the casts in branch 1.
     */
    constructor(entry: KbEntry, selectedEntryState: MutableState<KbEntry?>, inputState: MutableState<String>, flagState: MutableState<Boolean>) : this(entry, flagState, selectedEntryState, inputState, 1)

    override fun invoke(): Any {
        return when (branch) {
            0 -> {
                (firstArg as androidx.compose.ui.focus.b_2).a(8, false, true)
                val a = (secondArg as MutableState<String>).value
                val b = (thirdArg as MutableState<String>).value
                (fourthArg as (String, String) -> Unit).invoke(a, b)
                Unit
            }
            1 -> {
                (secondArg as MutableState<KbEntry?>).value = firstArg as KbEntry
                (thirdArg as MutableState<String>).value = ""
                updateFlag(fourthArg as MutableState<Boolean>, true)
                Unit
            }
            2 -> {
                // The callback gets the entity first; only afterwards is the secondArg state set
                // to null and the current project compared by id.
                val callback = firstArg as (ProjectEntity) -> Unit
                val entity = fourthArg as ProjectEntity
                callback.invoke(entity)
                (secondArg as MutableState<ProjectEntity?>).value = null
                val current = thirdArg as MutableState<ProjectEntity>
                // The removed project was the current one: reset to an empty project.
                if (current.value.id == entity.id) {
                    current.value = ProjectEntity(name = "")
                }
                Unit
            }
            3 -> {
                (firstArg as S0.r_2).h(fourthArg as () -> Any?, secondArg as S0.p_2, thirdArg as O0.k_2)
                Unit
            }
            4 -> {
                val state = fourthArg as m.G_2
                // The != check uses equals, so arguments that are distinct but equal skip the
                // update. On a change, the stored pair is replaced before the other fields are
                // recomputed from it.
                if (firstArg != state.h || secondArg != state.i) {
                    state.h = firstArg
                    state.i = secondArg
                    state.l = m.a0_2(thirdArg as m.F_2, state.j, firstArg, secondArg, null)
                    state.p.b.value = true
                    state.m = false
                    state.n = true
                }
                Unit
            }
            else -> {
                if (!(firstArg as x.S_2).b()) {
                    (fourthArg as Z.n_2).b()
                }
                val options = secondArg as I0.m_2
                if (!I0.o_2.a(options.d, 7) && !I0.o_2.a(options.d, 8)) {
                    val flow = (thirdArg as z.f_2).i()
                    if (flow != null) {
                        (flow as K2.H_2).b(Unit)
                    }
                }
                true
            }
        }
    }
}
