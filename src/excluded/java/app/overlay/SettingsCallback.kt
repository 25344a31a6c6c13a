/*
 * A single callback class serves many setters: kind, fixed at construction, picks how the incoming
 * argument is applied to the shared MutableState. Most kinds cast the argument and store it, some
 * only after cleaning it (digit filters, length caps, a link-or-code rule), several rebuild an
 * AnswerSettings or ProjectEntity with one property replaced, and kinds 0 and 17 write
 * accessibility text to a semantics receiver based on the state's current value. The casts are
 * unchecked against kind, so each instance must be paired with the state and argument types its
 * kind expects, or invoke throws a ClassCastException.
 */
package app.overlay

import android.content.res.Configuration
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.common.ValueChoice
import app.interview.ui.localize
import cn.quavira.xm.core.AnswerSettings
import cn.quavira.xm.data.ProjectEntity

class SettingsCallback(
    val state: MutableState<Any?>,
    val kind:  Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // A semantics kind: the label is picked by state.booleanValue and nothing is written
            // to the state.
            0 -> A0.u_2.d(
                p1 as SemanticsPropertyReceiver,
                localize(if (state.booleanValue) "\u6536\u8d77\u663e\u793a\u8bbe\u7f6e" else "\u6253\u5f00\u663e\u793a\u8bbe\u7f6e"),
            )
            // Stores the argument as it is, of any type.
            1 -> state.value = p1
            // The state must already hold an AnswerSettings; the other five fields are passed back
            // unchanged.
            2 -> {
                val flag = p1 as Boolean
                val settings = state.value as AnswerSettings
                // Only the sixth property changes.
                state.value = settings.copy(
                    settings.component1(), settings.component2(), settings.component3(),
                    settings.component4(), settings.component5(), flag,
                )
            }
            3 -> {
                val flag = p1 as Boolean
                val settings = state.value as AnswerSettings
                // Only the fifth property changes.
                state.value = settings.copy(
                    settings.component1(), settings.component2(), settings.component3(),
                    settings.component4(), flag, settings.component6(),
                )
            }
            // Kinds 4 to 7, 10 and 16 store text as given, with no trimming or length limit.
            4 -> state.value = p1 as String
            5 -> state.value = p1 as String
            6 -> state.value = p1 as String
            7 -> state.value = p1 as String
            // Keeps only digits, at most 11 of them: "138-0013 8000x" becomes "13800138000".
            8 -> state.value = (p1 as String).filter(Char::isDigit).take(11)
            // Uses the same digit filter capped at 6: "12 34 567" becomes "123456".
            9 -> state.value = (p1 as String).filter(Char::isDigit).take(6)
            10 -> state.value = p1 as String
            // Kinds 11 to 14 each need a ProjectEntity in the state and put the text into one of
            // positions two to five; the other twelve components are passed back unchanged.
            11 -> {
                val text = p1 as String
                val project = state.value as ProjectEntity
                // Replaces the second property only.
                state.value = project.copy(
                    project.component1(), text, project.component3(), project.component4(),
                    project.component5(), project.component6(), project.component7(), project.component8(),
                    project.component9(), project.component10(), project.component11(), project.component12(),
                    project.component13(),
                )
            }
            12 -> {
                val text = p1 as String
                val project = state.value as ProjectEntity
                // Replaces the third property only.
                state.value = project.copy(
                    project.component1(), project.component2(), text, project.component4(),
                    project.component5(), project.component6(), project.component7(), project.component8(),
                    project.component9(), project.component10(), project.component11(), project.component12(),
                    project.component13(),
                )
            }
            13 -> {
                val text = p1 as String
                val project = state.value as ProjectEntity
                // Replaces the fourth property only.
                state.value = project.copy(
                    project.component1(), project.component2(), project.component3(), text,
                    project.component5(), project.component6(), project.component7(), project.component8(),
                    project.component9(), project.component10(), project.component11(), project.component12(),
                    project.component13(),
                )
            }
            14 -> {
                val text = p1 as String
                val project = state.value as ProjectEntity
                // Replaces the fifth property only.
                state.value = project.copy(
                    project.component1(), project.component2(), project.component3(), project.component4(),
                    text, project.component6(), project.component7(), project.component8(),
                    project.component9(), project.component10(), project.component11(), project.component12(),
                    project.component13(),
                )
            }
            // Longer input is cut to its first 2000 characters rather than rejected.
            15 -> state.value = (p1 as String).take(2000)
            16 -> state.value = p1 as String
            // Unlike kind 0, this reads state.value as Boolean, so a null or non-Boolean state
            // throws here.
            17 -> A0.u_2.d(
                p1 as SemanticsPropertyReceiver,
                localize(if (state.value as Boolean) "\u5173\u95ed\u624b\u7535\u7b52" else "\u6253\u5f00\u624b\u7535\u7b52"),
            )
            18 -> state.value = p1 as Bitmap
            // Unlike kind 15, input over 4000 characters is ignored entirely and the previous
            // value stays.
            19 -> if ((p1 as String).length <= 4000) state.value = p1
            20 -> {
                val raw = p1 as String
                // Links are kept as typed (trimmed); anything else is reduced to a 6-character code.
                state.value =
                    if (raw.trim().startsWith("http", ignoreCase = true)) raw.trim().take(300)
                    else raw.uppercase().filter { ch -> ch in "0123456789ACDEFGHJKLMNPQRSTUVWXYZ" }.take(6)
            }
            // Stores a fresh Configuration copied from the argument, so later changes to the
            // passed object don't reach the state.
            21 -> state.value = Configuration(p1 as Configuration)
            // Only the chosen value is stored, not the ValueChoice itself.
            22 -> {
                val selection = p1 as ValueChoice
                state.value = if (selection.useSecond) selection.second else selection.first
            }
            else -> state.value = p1 as List<*>
        }
    }
}
