/*
 * Runs one of several one-argument actions over a captured list, chosen by kind. Kinds 0, 18 to 21
 * and the default pass every item, with a Scope and two zero arguments, to Scope.d, Scope.f or
 * Scope.h. Odd kinds 1 to 15 turn a list index into a key taken from the item at that index, while
 * even kinds 2 to 16 only read the item and return null. Kind 17 calls every item as a function
 * with the argument. Each cast is unchecked, so an item of the wrong type throws
 * ClassCastException.
 */
package app.flow.collect

import cn.quavira.xm.core.QaItem
import cn.quavira.xm.core.TranscriptItem
import cn.quavira.xm.data.QaEntity
import cn.quavira.xm.data.SessionSummary
import cn.quavira.xm.ui.KbEntry
import cn.quavira.xm.ui.SupportMessageDto
import kotlin.jvm.internal.Lambda
import r0.P_2 as Scope
import r0.Q_2
import util.ComposeRuntime

class IndexedItemMapper(val kind: Int, val items: List<*>) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // Kinds 0 and 20 run the same loop with Scope.d.
                val scope = o as Scope
                for (item in items) {
                    Scope.d(scope, item as Q_2, 0, 0)
                }
                return Unit
            }
            1 -> {
                val index = (o as Number).toInt()
                // An index outside the list throws IndexOutOfBoundsException before any key is
                // built.
                val entity = items[index] as QaEntity
                // The key joins the two fields with a dash, so sessionId "s1" and seq 3 give
                // "s1-3".
                return entity.sessionId + "-" + entity.seq
            }
            2 -> {
                val index = (o as Number).toInt()
                // The read still throws for a bad index, but the result is always null.
                items[index]
                return null
            }
            3 -> {
                val index = (o as Number).toInt()
                val summary = items[index] as SessionSummary
                return summary.id
            }
            4 -> {
                val index = (o as Number).toInt()
                items[index]
                return null
            }
            5 -> {
                val index = (o as Number).toInt()
                val entry = items[index] as KbEntry
                return entry.id
            }
            6 -> {
                val index = (o as Number).toInt()
                items[index]
                return null
            }
            7 -> {
                val index = (o as Number).toInt()
                val message = items[index] as SupportMessageDto
                return message.id
            }
            8 -> {
                val index = (o as Number).toInt()
                items[index]
                return null
            }
            9 -> {
                val index = (o as Number).toInt()
                val item = items[index] as TranscriptItem
                return item.id
            }
            10 -> {
                val index = (o as Number).toInt()
                items[index]
                return null
            }
            11 -> {
                val index = (o as Number).toInt()
                val qa = items[index] as QaItem
                // Kinds 11 and 13 both key QaItem entries by responseId.
                return qa.responseId
            }
            12 -> {
                val index = (o as Number).toInt()
                items[index]
                return null
            }
            13 -> {
                val index = (o as Number).toInt()
                val qa = items[index] as QaItem
                return qa.responseId
            }
            14 -> {
                val index = (o as Number).toInt()
                items[index]
                return null
            }
            15 -> {
                val index = (o as Number).toInt()
                val transcript = items[index] as TranscriptItem
                val id = transcript.id
                // Items without an id get a key derived from their position.
                val id2: Any? = if (id.length == 0) {
                    // An empty id gives a key built from the index and "t", so items without ids
                    // still get keys that differ by position.
                    ComposeRuntime.indexedKey(index, "t")
                } else {
                    id
                }
                return id2
            }
            16 -> {
                val index = (o as Number).toInt()
                items[index]
                return null
            }
            17 -> {
                for (item in items) {
                    (item as (Any?) -> Any?)(o)
                }
                return Unit
            }
            18 -> {
                val scope = o as Scope
                for (item in items) {
                    Scope.f(scope, item as Q_2, 0, 0)
                }
                return Unit
            }
            19 -> {
                val scope = o as Scope
                // An empty list gives lastIndex -1 and skips the loop; three items visit i = 0, 1
                // and 2, then stop at i == 2.
                val lastIndex = items.lastIndex
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        Scope.f(scope, items[i] as Q_2, 0, 0)
                        if (i == lastIndex) {
                            break
                        }
                        i += 1
                    }
                }
                return Unit
            }
            20 -> {
                val scope = o as Scope
                for (item in items) {
                    Scope.d(scope, item as Q_2, 0, 0)
                }
                return Unit
            }
            21 -> {
                val scope = o as Scope
                for (item in items) {
                    // Only kind 21 uses Scope.h.
                    Scope.h(scope, item as Q_2, 0, 0)
                }
                return Unit
            }
            else -> {
                // Any unlisted kind runs the same Scope.f loop as kind 18.
                val scope = o as Scope
                for (item in items) {
                    Scope.f(scope, item as Q_2, 0, 0)
                }
                return Unit
            }
        }
    }
}
