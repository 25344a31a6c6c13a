/*
 * Packs many small callbacks into one class: the integer branch picks which body runs, and
 * capture1 and capture2 carry what that body needs, cast to the expected type inside each case.
 * Most bodies update a shared state holder, call a callback or hand a task to a view model or
 * controller, then return Unit. A few compute and return a value instead, such as a magnifier
 * center, a name map or a file. A wrong pairing of branch and captures fails with a
 * ClassCastException only when invoke runs, not when the object is built.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import B.Z_2
import cn.quavira.xm.MainActivity
import cn.quavira.xm.core.AnswerLanguage
import cn.quavira.xm.core.AnswerLength
import cn.quavira.xm.core.AnswerSettings
import cn.quavira.xm.core.LocalSpeakerState
import cn.quavira.xm.core.QaItem
import cn.quavira.xm.core.SessionSnapshot
import cn.quavira.xm.data.QaEntity
import cn.quavira.xm.ui.KbEntry
import java.io.File
import java.util.Locale
import kotlinx.serialization.descriptors.SerialDescriptor
import screens.AppViewModel
import screens.CodeSubmitTask
import screens.LanguageStore
import screens.OptionItem
import screens.RowSaveTask
import screens.ScreenUtils
import screens.StateRunnable
import screens.Transcript
import app.i18n.UpdateInfo
import session.AskQuestionTask
import app.i18n.SessionController
import speaker.EnrollStatus
import speaker.SpeakerEnrollment

/**
 * branch must match the case in invoke that expects the runtime types of capture1 and capture2;
 * any number above 28 falls through to the last case.
 */
class SettingsLambda(
    @JvmField val branch: Int,
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
) : () -> Any? {
    /**
     * Fixed pairing for case 23: the first capture is always the text kotlin.Unit and the second
     * is the given serializer.
     */
    constructor(serializer: X2.L_2) : this(23, "kotlin.Unit", serializer)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val first = capture1
        val second = capture2
        when (branch) {
            0 -> {
                // The high 32 bits of this packed size are used further down as the magnifier
                // width.
                val magnifierSize = ((second as I.c0_2).value as O0.j_2).a
                val manager = first as Z_2
                val dragPosition = manager.i()
                // both coordinates NaN: no magnifier position
                var center = 9205357640488583168L
                if (dragPosition != null) {
                    val text = manager.d?.a?.a
                    if (text != null && text.a.length != 0) {
                        val handle = manager.p.value as x.F_2?
                        if (handle != null) {
                            val rawOffset = when (handle) {
                                // Picks which half of the packed long manager.l().b to follow: the
                                // low 32 bits for SelectionEnd, the high 32 bits for any other
                                // handle.
                                x.F_2.SelectionEnd -> manager.l().b and 0xffffffffL
                                else -> manager.l().b shr 32
                            }.toInt()
                            val layoutResult = manager.d?.d()
                            if (layoutResult != null) {
                                val transformedText = manager.d?.a?.a
                                if (transformedText != null) {
                                    // The offset is mapped by manager.b and clamped to 0..text
                                    // length, so the line lookup cannot go out of range even when
                                    // the mapped value lands past the end.
                                    val offset = manager.b.b(rawOffset).coerceIn(0, transformedText.a.length)
                                    val dragX = a0.c_2.d(layoutResult.d(dragPosition.a))
                                    val multiParagraph = layoutResult.a
                                    val line = multiParagraph.e(offset)
                                    val lineLeft = multiParagraph.f(line)
                                    val lineRight = multiParagraph.g(line)
                                    // The drag x is clamped between the line's two ends, ordered
                                    // with min and max so the bounds hold whichever end is
                                    // smaller. For example, a line from 10 to 200 and a drag at
                                    // 250 give 200. With width 80 the gap of 50 exceeds 40 and the
                                    // center stays unset, while a zero size always lets it
                                    // through.
                                    val centerX = dragX.coerceIn(Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))
                                    // hide the magnifier once the drag leaves the line by more than half its width
                                    if (O0.j_2.a(magnifierSize, 0L) || !(Math.abs(dragX - centerX) > (magnifierSize shr 32).toInt() / 2)) {
                                        val paragraph = multiParagraph.b
                                        val top = paragraph.d(line)
                                        // The vertical center is halfway between the line's top
                                        // and paragraph.b(line); for example, 40 and 80 give 60.
                                        center = L0.b_2.f(centerX, (paragraph.b(line) - top) / 2 + top)
                                    }
                                }
                            }
                        }
                    }
                }
                // Every failed check above leaves the initial value in place, so the caller always
                // gets a wrapped a0.c_2.
                return a0.c_2(center)
            }
            1 -> {
                val context = first as MainActivity
                // The saved language is read before the view intent starts. Any exception, such as
                // no app able to handle the intent, is caught and only sets the flag in the second
                // capture to true.
                val result = runCatching {
                    LanguageStore.language()
                    context.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://app.example/legal/privacy/")))
                }
                if (result.exceptionOrNull() != null) {
                    (second as I.c0_2).value = true
                }
                return Unit
            }
            // The controller is reset before the callback runs, so the callback sees the cleared
            // session.
            2 -> {
                (first as SessionController).reset()
                (second as Function0<*>).invoke()
                return Unit
            }
            3 -> {
                // Takes one entry from the snapshot's qa list through m2.m_2.t0. A null entry or
                // null question does nothing; otherwise an AskQuestionTask for that question goes
                // to K2.B_2.t with the controller's scope.
                val item = m2.m_2.t0((first as SessionSnapshot).qa) as QaItem?
                if (item != null) {
                    val question = item.question
                    if (question != null) {
                        val controller = second as SessionController
                        K2.B_2.t(controller.scope, null, 0, AskQuestionTask(controller, question, null), 3)
                    }
                }
                return Unit
            }
            4 -> {
                val item = first as QaItem?
                if (item != null) {
                    val answer = item.answer
                    if (answer != null) {
                        // The answer is wrapped by C0.g_2 before it reaches the second capture;
                        // null items and null answers are skipped.
                        val text = C0.g_2(answer, null, 6)
                        (second as u0.g_2).a(text)
                    }
                }
                return Unit
            }
            5 -> {
                // Walks the set j.C. Each metadata long holds eight one-byte slot marks and
                // elements holds the values, so slot i of group g is element g*8+i.
                val set = first as j.C
                val elements = set.b
                val metadata = set.a
                // lastIndex is two less than the metadata length, so a metadata array shorter than
                // 2 skips the walk entirely.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var slot = metadata[group]
                        // skip groups without any occupied slot
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // count is 8 for every group before lastIndex and 7 for lastIndex
                            // itself. With metadata size 3, lastIndex is 1: group 0 gives 8 and
                            // group 1 gives 8 - 1 = 7.
                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                            for (index in 0 until count) {
                                // A mark byte below 128, with its high bit clear, counts as
                                // occupied, and only those elements reach the second capture.
                                if ((slot and 0xffL) < 128L) {
                                    val element = elements[(group shl 3) + index]
                                    (second as I.w_2).A(element)
                                }
                                slot = slot shr 8
                            }
                            // A short count means the last group was just scanned, so the walk
                            // ends here.
                            if (count != 8) {
                                return Unit
                            }
                        }
                        // This also ends the walk after lastIndex when that group had no occupied
                        // slot and its scan was skipped.
                        if (group == lastIndex) {
                            return Unit
                        }
                        group++
                    }
                }
                return Unit
            }
            6 -> {
                val state = second as I.c0_2
                // Replaces the settings with a copy that carries the chosen length and keeps the
                // other fields, so the state holder receives a new value.
                state.value = (state.value as AnswerSettings).copy(first as AnswerLength)
                return Unit
            }
            7 -> {
                val state = second as I.c0_2
                state.value = (state.value as AnswerSettings).copy(language = first as AnswerLanguage)
                return Unit
            }
            8 -> {
                val viewModel = first as AppViewModel
                val entity = second as QaEntity
                // The save is handed to the view model as a RowSaveTask rather than done here.
                viewModel.runTask(RowSaveTask(viewModel, entity, null))
                return Unit
            }
            9 -> {
                // The entry's content wins; the second capture is used only when the entry or its
                // content is null.
                val entry = first as KbEntry?
                val text = entry?.content ?: second as String?
                return I.d_2.O(text, I.X_2.m)
            }
            10 -> {
                (second as I.c0_2).value = first as String?
                return Unit
            }
            11 -> {
                (second as I.c0_2).value = first as KbEntry?
                return Unit
            }
            12 -> {
                val viewModel = first as AppViewModel
                val code = second as String
                // The submission task is passed to K2.B_2.t together with androidx.lifecycle.Q_2.i
                // of the view model.
                K2.B_2.t(androidx.lifecycle.Q_2.i(viewModel), null, 0, CodeSubmitTask(viewModel, code, null), 3)
                return Unit
            }
            // The local flag is cleared before the view model records the dialog as not shown.
            13 -> {
                (second as I.c0_2).value = false
                (first as AppViewModel).setDialogShown(false)
                return Unit
            }
            14 -> {
                val updateInfo = first as UpdateInfo
                // The callback runs only when forceUpdate is false.
                if (!updateInfo.forceUpdate) {
                    (second as Function0<*>).invoke()
                }
                return Unit
            }
            15 -> {
                val downloadUrl = (second as UpdateInfo).downloadUrl
                (first as Function1<Any?, Any?>).invoke(downloadUrl)
                return Unit
            }
            16 -> {
                val value = (second as I.g0_2).g()
                (first as Function1<Any?, Any?>).invoke(value)
                return Unit
            }
            17 -> {
                val value = (second as OptionItem).value
                (first as Function1<Any?, Any?>).invoke(value)
                return Unit
            }
            18 -> {
                // The state change runs later through the handler's queue as a StateRunnable with
                // argument 1, not inside this call.
                val runnable = StateRunnable(second as I.c0_2, 1)
                (first as Handler).post(runnable)
                return Unit
            }
            19 -> {
                // Lines are joined with newlines, so three lines are copied as one text with two
                // line breaks.
                val text = (second as Transcript).lines.joinToString("\n")
                ScreenUtils.copyText(first as Context, text)
                return Unit
            }
            20 -> {
                val counter = second as I.h0_2
                // The counter is raised before the callback, so the callback already sees the new
                // count.
                counter.h(counter.g() + 1)
                (first as Function0<*>).invoke()
                return Unit
            }
            21 -> {
                (first as Function1<Any?, Any?>).invoke(second as String?)
                return Unit
            }
            22 -> {
                // The stored profile file is deleted and both ready flags are cleared before
                // samples and status are reset. Only after that does the callback run.
                val enrollment = first as SpeakerEnrollment
                (enrollment.profileStore.file as File).delete()
                LocalSpeakerState.profileReady = false
                enrollment.readyState.value = false
                enrollment.samples.clear()
                enrollment.setStatus(EnrollStatus.Idle)
                (second as Function0<*>).invoke()
                return Unit
            }
            23 -> {
                // The first capture is passed as a name to M.l_2.o with no element descriptors,
                // and the serializer is wrapped in A0.l_2 with branch 21.
                return M.l_2.o(first as String, V2.i_2.g, arrayOf<SerialDescriptor>(), A0.l_2(21, second as X2.L_2))
            }
            24 -> {
                (first as Y.b_2).w.invoke(second as Y.c_2)
                return Unit
            }
            25 -> {
                (first as kotlin.jvm.internal.v_2).h = (second as Z.r_2).F0()
                return Unit
            }
            26 -> {
                val namesMap = LinkedHashMap<String, Int>()
                val json = second as Y2.c_2
                val descriptor = first as SerialDescriptor
                // Names are lowercased only when json.a.m is on and the descriptor kind is
                // V2.h_2.e.
                val lowercaseNames = json.a.m && descriptor.kind == V2.h_2.e
                Z2.l_2.j(json, descriptor)
                val count = descriptor.elementsCount
                for (index in 0 until count) {
                    val annotations = descriptor.getElementAnnotations(index)
                    val list = ArrayList<Any>()
                    for (annotation in annotations) {
                        if (annotation is Y2.q_2) {
                            list.add(annotation)
                        }
                    }
                    // Aliases are used only when exactly one Y2.q_2 annotation sits on the
                    // element; zero or several give null.
                    val jsonNames = (if (list.size == 1) list[0] else null) as Y2.q_2?
                    if (jsonNames != null) {
                        val names = jsonNames.names
                        for (alias in names) {
                            var name = alias
                            if (lowercaseNames) {
                                name = name.lowercase(Locale.ROOT)
                            }
                            Z2.l_2.c(namesMap, descriptor, name, index)
                        }
                    }
                    // With lowercasing on, the element's own name is also registered in lowercase,
                    // so userId at index 0 maps userid to 0.
                    val lowercase = if (lowercaseNames) descriptor.getElementName(index).lowercase(Locale.ROOT) else null
                    if (lowercase != null) {
                        Z2.l_2.c(namesMap, descriptor, lowercase, index)
                    }
                }
                // When no name was registered, the shared empty map is returned instead of the new
                // LinkedHashMap.
                return if (namesMap.isEmpty()) emptyMap<String, Int>() else namesMap
            }
            27 -> {
                val context = first as Context
                val name = (second as k1.b_2).a
                // For the name settings, the file is filesDir/datastore/settings.preferences_pb
                // under the application context, so every caller resolves the same path.
                val fileName = name + ".preferences_pb"
                return File(context.applicationContext.filesDir, "datastore/" + fileName)
            }
            28 -> {
                (first as M2.h_2).f(second)
                return Unit
            }
            else -> {
                (first as kotlin.jvm.internal.v_2).h = t0.f_2.i(second as n.M_2, r0.O_2.a)
                return Unit
            }
        }
    }
}
