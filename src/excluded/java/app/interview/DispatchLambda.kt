/*
 * Picks one of four bodies by kind, each casting its arguments and data to fixed types: kind 0
 * shows a TranscriptBubble for the TranscriptItem at index, 1 yields a Typeface, 2 calls data as a
 * three-argument function, and any other kind returns a new SQLiteCursor.
 */
package app.interview

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import app.interview.ui2.TranscriptBubble
import cn.quavira.xm.core.TranscriptItem

// Several four-argument lambdas merged into one class; kind selects the body.
internal class DispatchLambda(
    private val kind: Int,
    private val data: Any?
) : (Any?, Any?, Any?, Any?) -> Any? {

    override operator fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = first
                val index = (second as Number).toInt()
                val composer = third as I.q_2
                val changed = (fourth as Number).toInt()
                var dirty = changed
                // Bits 0x6 and 0x30 are filled only when the caller left them zero; with changed 0
                // and both checks false, dirty becomes 2 or 16, which is 18.
                if ((changed and 6) == 0) dirty = dirty or (if (composer.g(scope)) 4 else 2)
                if ((changed and 0x30) == 0) dirty = dirty or (if (composer.e(index)) 32 else 16)
                // The first branch needs bits 2, 16 and 128 set and bit 1 clear, which is 146; the
                // 18 above masks to 18 and falls through.
                if ((dirty and 0x93) == 146 && composer.F()) {
                    composer.U()
                } else {
                    val item = (data as List<TranscriptItem>)[index]
                    composer.Z(-1286128880)
                    TranscriptBubble(item, composer, 0)
                    composer.r(false)
                }
                return Unit
            }
            1 -> {
                val family = first as H0.r_2
                val weight = second as H0.l_2
                val style = (third as H0.j_2).a
                val synthesis = (fourth as H0.k_2).a
                val owner = data as K0.c_2
                // A result other than H0.t_2 is prepended to owner.q as a new I.V0_2 head whose i
                // is returned, while an H0.t_2 returns its own h.
                val result = (owner.l as H0.f_2).b(family, weight, style, synthesis)
                return if (result !is H0.t_2) {
                    val head = I.V0_2(result, owner.q)
                    owner.q = head
                    head.i as Typeface
                } else {
                    result.h as Typeface
                }
            }
            2 -> {
                val scope = first
                val composer = third as I.q_2
                var changed = (fourth as Number).toInt()
                if ((changed and 6) == 0) changed = changed or (if (composer.g(scope)) 4 else 2)
                // Kind 2 runs the same test on the scope bits only and passes just bits 0xe
                // onward.
                if ((changed and 0x83) == 130 && composer.F()) {
                    composer.U()
                } else {
                    (data as (Any?, Any?, Any?) -> Any?)(scope, composer, changed and 0xe)
                }
                return Unit
            }
            else -> {
                // A null query throws at the forced non-null use below, before any cursor is
                // built.
                val driver = second as SQLiteCursorDriver?
                val editTable = third as String?
                val query = fourth as SQLiteQuery?
                (data as w1.d_2).b(x1.h_2(query!!))
                return SQLiteCursor(driver, editTable, query)
            }
        }
    }
}
