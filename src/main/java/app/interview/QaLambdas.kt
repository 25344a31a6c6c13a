/*
 * Groups single-argument callbacks behind one function type: formatting a QA record as text,
 * decoding knowledge-base and project entries from JSON, setting accessibility semantics and
 * drawing a bottom border. invoke casts the argument to the type its branch expects, so a wrong
 * argument type throws ClassCastException. Shared instances live in the companion. Callers cast
 * them to narrower function types, as the session summary loader does for the text formatter.
 * Branches with no result return Unit.
 */
package app.interview

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import cn.quavira.xm.data.ProjectEntity
import cn.quavira.xm.data.QaEntity
import cn.quavira.xm.ui.KbEntry
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import app.interview.localize as localized

/** Several small one-argument lambdas sharing one class; [index] selects the body. */
internal class QaLambdas(private val index: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                val entity = p1 as QaEntity
                // Produces two labeled lines, question then answer; the summary loader joins
                // several of these with blank lines.
                return "问题：${entity.question}\n回答：${entity.answer}"
            }
            1 -> {
                // Only checks that the argument is a Boolean; nothing else happens.
                p1 as Boolean
                return Unit
            }
            2 -> {
                val s1 = p1 as String
                // The nullable serializer turns JSON null into null. Malformed text, or unknown
                // keys under the default Json configuration, throws SerializationException.
                return Json.decodeFromString(KbEntry.serializer().nullable, s1)
            }
            3 -> {
                val s1 = p1 as String
                // There is no nullable wrapper here, so a JSON null throws as well.
                return Json.decodeFromString(ProjectEntity.serializer(), s1)
            }
            4 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Marks the node as a heading, which screen readers use for navigation.
                receiver.heading()
                return Unit
            }
            5 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Same effect as branch 4.
                receiver.heading()
                return Unit
            }
            6 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // The description text goes through localize, imported here as localized, before
                // it is set.
                receiver.contentDescription = localized("收起手动提问")
                return Unit
            }
            7 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Announces the node as a button. Branches 9 to 11, 13 to 15, 18, 20 and the
                // fallback do the same.
                receiver.role = Role.Button
                return Unit
            }
            8 -> {
                // Like branches 1, 12 and 19, this only checks the argument type, here String.
                p1 as String
                return Unit
            }
            9 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.role = Role.Button
                return Unit
            }
            10 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.role = Role.Button
                return Unit
            }
            11 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.role = Role.Button
                return Unit
            }
            12 -> {
                p1 as TextLayoutResult
                return Unit
            }
            13 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.role = Role.Button
                return Unit
            }
            14 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.role = Role.Button
                return Unit
            }
            15 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.role = Role.Button
                return Unit
            }
            16 -> {
                val d = p1 as DrawScope
                // Draws a horizontal line along the bottom edge, from x 0 to the full width at y
                // equal to the height. The 1dp width converts through the scope's density, so it
                // is 2px at density 2.
                d.drawLine(
                    color = Color(ThemeColors.colorShadow.toULong()),
                    start = Offset(0f, d.size.height),
                    end = Offset(d.size.width, d.size.height),
                    strokeWidth = with(d) { 1.dp.toPx() },
                )
                return Unit
            }
            17 -> {
                val d = p1 as DrawScope
                // Draws the same bottom-edge line as branch 16.
                d.drawLine(
                    color = Color(ThemeColors.colorShadow.toULong()),
                    start = Offset(0f, d.size.height),
                    end = Offset(d.size.width, d.size.height),
                    strokeWidth = with(d) { 1.dp.toPx() },
                )
                return Unit
            }
            18 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.role = Role.Button
                return Unit
            }
            19 -> {
                // Any Number subtype passes, Int or Float alike.
                p1 as Number
                return Unit
            }
            20 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.role = Role.Button
                return Unit
            }
            21 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                // Same heading marker as branches 4 and 5.
                receiver.heading()
                return Unit
            }
            else -> {
                // Any index outside 0 to 21, such as 22 below, lands here.
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.role = Role.Button
                return Unit
            }
        }
    }

    companion object {
        /**
         * The branch that runs depends only on the index, not the property name. For example,
         * semanticsSetHistory uses index 8, which only checks for a String.
         */
        val qaToText = QaLambdas(0)
        val ignoreBoolean = QaLambdas(1)
        val kbEntryDecoder = QaLambdas(2)
        val projectEntryDecoder = QaLambdas(3)
        val semanticsSetImages = QaLambdas(4)
        val semanticsSetEmpty = QaLambdas(5)
        val semanticsSetManual = QaLambdas(6)
        val semanticsSetFlag = QaLambdas(7)
        val semanticsSetHistory = QaLambdas(8)
        val semanticsSetTitle = QaLambdas(9)
        val semanticsSetSummary = QaLambdas(10)
        val semanticsSetTags = QaLambdas(11)
        val semanticsSetOwner = QaLambdas(12)
        val semanticsSetStatus = QaLambdas(13)
        val semanticsSetRating = QaLambdas(14)
        val semanticsSetSource = QaLambdas(15)
        val drawBehindTop = QaLambdas(16)
        val drawBehindBottom = QaLambdas(17)
        val semanticsSetDate = QaLambdas(18)
        val semanticsSetLabel = QaLambdas(19)
        val semanticsSetCount = QaLambdas(20)
        val semanticsSetDefault = QaLambdas(21)
        val semanticsSetFallback = QaLambdas(22)
    }
}
